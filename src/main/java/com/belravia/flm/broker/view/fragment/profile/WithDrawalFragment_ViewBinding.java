/*
 * Connects a WithDrawalFragment to its inflated layout. The constructor looks up eight views in
 * source by ID and stores them in the fragment's fields. It routes clicks on the total and apply
 * text views to the fragment's onViewClicked. unbind reverses this by nulling the fields and
 * removing both click listeners, and it may run only once per binding.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class WithDrawalFragment_ViewBinding<T extends WithDrawalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener put on this view; tvApplyView plays the same
   * role for the apply view.
   */
  private View tvTotalView;

  private View tvApplyView;

  public WithDrawalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field and method if the layout has no view with this
    // ID.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    // The debouncing listener drops rapid repeat clicks. Both buttons reach the same
    // onViewClicked, which can only tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtAccountBankName = Utils.findRequiredViewAsType(source, R.id.edt_account_bank_name, "field 'edtAccountBankName'", EditText.class);
    target.edtAccountBranchName = Utils.findRequiredViewAsType(source, R.id.edt_account_branch_name, "field 'edtAccountBranchName'", EditText.class);
    target.edtBankNumber = Utils.findRequiredViewAsType(source, R.id.edt_bank_number, "field 'edtBankNumber'", EditText.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already unbound, so a second call fails here instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotal = null;
    target.tvApply = null;
    target.edtName = null;
    target.edtAccountBankName = null;
    target.edtAccountBranchName = null;
    target.edtBankNumber = null;
    target.edtAmount = null;
    target.tvBalance = null;

    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    this.target = null;
  }
}
