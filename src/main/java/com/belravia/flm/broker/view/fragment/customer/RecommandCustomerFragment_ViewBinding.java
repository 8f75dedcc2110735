/*
 * Binds the recommend-customer layout to a RecommandCustomerFragment. The constructor finds each
 * view by id in the source view, checks its type, stores it in the target's fields, and wires the
 * contact and submit views to the fragment's onViewClicked through debouncing click listeners.
 * unbind reverses this by clearing every field and both listeners, and it can run only once per
 * binding.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class RecommandCustomerFragment_ViewBinding<T extends RecommandCustomerFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View viewTvToContact;

  private View viewTvSubmit;

  public RecommandCustomerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
    // names the field in the error message.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPhoneNumble = Utils.findRequiredViewAsType(source, R.id.edt_phone_numble, "field 'edtPhoneNumble'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_contact, "field 'tvToContact' and method 'onViewClicked'");
    target.tvToContact = Utils.castView(view, R.id.tv_to_contact, "field 'tvToContact'", TextView.class);
    viewTvToContact = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineName = Utils.findRequiredView(source, R.id.line_name, "field 'lineName'");
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbtnMale = Utils.findRequiredViewAsType(source, R.id.rbtn_male, "field 'rbtnMale'", RadioButton.class);
    target.rbtnFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_female, "field 'rbtnFemale'", RadioButton.class);
    target.cbVisit = Utils.findRequiredViewAsType(source, R.id.cb_visit, "field 'cbVisit'", CheckBox.class);
    target.edtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProjectName = null;
    target.tvCommission = null;
    target.edtName = null;
    target.edtPhoneNumble = null;
    target.tvToContact = null;
    target.lineName = null;
    target.linePhone = null;
    target.rgSex = null;
    target.rbtnMale = null;
    target.rbtnFemale = null;
    target.cbVisit = null;
    target.edtMark = null;
    target.toolbar = null;
    target.tvSubmit = null;

    // Removing the listeners means the views no longer hold references to the fragment through
    // their click callbacks.
    viewTvToContact.setOnClickListener(null);
    viewTvToContact = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
