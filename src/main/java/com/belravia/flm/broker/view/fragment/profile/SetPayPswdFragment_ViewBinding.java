/*
 * Binds SetPayPswdFragment's password input to R.id.inputView and throws if the layout lacks that
 * id; unbind clears the field and throws if called a second time.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class SetPayPswdFragment_ViewBinding<T extends SetPayPswdFragment> implements Unbinder {
    protected T target;

    public SetPayPswdFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", PswdInputView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; the target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputView = null;

        this.target = null;
    }
}
