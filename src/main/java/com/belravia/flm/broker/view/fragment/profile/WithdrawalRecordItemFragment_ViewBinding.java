/*
 * Connects a WithdrawalRecordItemFragment to its layout by finding the amount text view and the
 * row container by ID and storing them in the fragment's fields. unbind clears both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class WithdrawalRecordItemFragment_ViewBinding<T extends WithdrawalRecordItemFragment> implements Unbinder {
  protected T target;

  public WithdrawalRecordItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'", TextView.class);
    target.llRecordContainer = Utils.findRequiredViewAsType(source, R.id.ll_record_container, "field 'llRecordContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWithdrawalMoney = null;
    target.llRecordContainer = null;

    this.target = null;
  }
}
