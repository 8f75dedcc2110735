/*
 * Finds the password input view in the inflated layout and assigns it to
 * NewPayPswdFragment.inputView. unbind nulls that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class NewPayPswdFragment_ViewBinding<T extends NewPayPswdFragment> implements Unbinder {
    protected T target;

    public NewPayPswdFragment_ViewBinding(T target, View view) {
        this.target = target;
        // Throws, naming the field, if the id is absent or the view is not a PswdInputView.
        target.inputView = Utils.findRequiredViewAsType(view, R.id.inputView, "field 'inputView'", PswdInputView.class);
    }

    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.inputView = null;
        this.target = null;
    }
}
