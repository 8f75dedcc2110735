/*
 * Binds FindPasswordFragment's annotated fields to views in its layout. Taps on both the submit
 * and get-code buttons go to the fragment's single onClick handler. The constructor finds each
 * view by id and casts it, keeping the two clickable views so unbind can remove their listeners.
 * unbind nulls every bound field, clears both listeners and the target, and throws if it runs a
 * second time.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;

public class FindPasswordFragment_ViewBinding<T extends FindPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove the listeners it installed on them.
   */
  private View submitView;

  private View getCodeView;

  public FindPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The account and password views must be OneKeyClearEditText in the layout, or the typed
    // lookup fails with an error naming the field.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", OneKeyClearEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.etPasswd = Utils.findRequiredViewAsType(source, R.id.etPasswd, "field 'etPasswd'", OneKeyClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // Each button gets its own debouncing listener. Both forward to onClick, which tells the two
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.onClick(v);
      }
    });
    target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.lineVerify = Utils.findRequiredView(source, R.id.line_verify, "field 'lineVerify'");
    target.linePswd = Utils.findRequiredView(source, R.id.line_pswd, "field 'linePswd'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etVerifyCode = null;
    target.etPasswd = null;
    target.tvSubmit = null;
    target.tvGetCode = null;
    target.ivVerify = null;
    target.ivPhone = null;
    target.ivPassword = null;
    target.linePhone = null;
    target.lineVerify = null;
    target.linePswd = null;

    // Removing the listeners stops the kept views from holding a path back to the fragment after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;

    this.target = null;
  }
}
