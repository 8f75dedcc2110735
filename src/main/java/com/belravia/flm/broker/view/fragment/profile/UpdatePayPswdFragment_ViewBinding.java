/*
 * Binds the single PswdInputView field of UpdatePayPswdFragment and clears it in unbind; there are
 * no click listeners.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class UpdatePayPswdFragment_ViewBinding<T extends UpdatePayPswdFragment> implements Unbinder {
  protected T target;

  public UpdatePayPswdFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", PswdInputView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputView = null;

    this.target = null;
  }
}
