/*
 * Fills each row of the money-record list from an account flow item, using the base class's text
 * and yuan helpers for the four text views.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.AccountDetailsVO;
import com.belravia.flm.broker.view.util.DateUtil;

import java.util.List;

/**
 * 账户明细: the flow type and time, the amount (income with "+") and the balance after it.
 */
public class AccountDetailsAdapter extends MoneyRecordAdapter<AccountDetailsVO.ItemsBean> {

    public AccountDetailsAdapter(Context context, List<AccountDetailsVO.ItemsBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(View row, AccountDetailsVO.ItemsBean item) {
        text(row, R.id.tv_title).setText(item.FlowType);
        text(row, R.id.tv_time).setText(DateUtil.formatDate(item.DateTime));
        // Only positive amounts get the plus sign. Zero gets none, and a negative amount keeps
        // whatever sign yuan gives it.
        text(row, R.id.tv_money).setText((item.Amount > 0 ? "+" : "") + yuan(item.Amount));
        text(row, R.id.tv_state).setText("余额" + yuan(item.Balance));
    }
}
