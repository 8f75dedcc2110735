/*
 * Assigns the dialog's password input view, title and message text views from its inflated content
 * view when initView calls ButterKnife.bind. unbind nulls all three fields and the target, and
 * throws IllegalStateException if called again after a prior unbind.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class PayPswdInputDialog_ViewBinding<T extends PayPswdInputDialog> implements Unbinder {
    protected T target;

    public PayPswdInputDialog_ViewBinding(T target, View view) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is absent or the view has the
        // wrong type.
        target.pswdInputView = Utils.findRequiredViewAsType(view, R.id.pswdInputView, "field 'pswdInputView'", PswdInputView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    }

    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.pswdInputView = null;
        t.tvTitle = null;
        t.tvMessage = null;
        this.target = null;
    }
}
