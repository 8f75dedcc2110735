/*
 * Fills each commission row from a commission item through the MoneyRecordAdapter hooks. The state
 * label is the same on every row, chosen by the tab type given at construction.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.CommissionItemVO;
import com.belravia.flm.broker.view.util.DateUtil;

import java.util.List;

/**
 * 佣金: the customer and project, the referral time, the commission (before and after the deal)
 * and the tab's state (commission_list[type]).
 */
public class CommissionAdapter extends MoneyRecordAdapter<CommissionItemVO.ItemsBean> {

    private final int type;

    public CommissionAdapter(Context context, List<CommissionItemVO.ItemsBean> items, int type) {
        super(context, items);
        this.type = type;
    }

    @Override
    protected void bind(View row, CommissionItemVO.ItemsBean item) {
        text(row, R.id.tv_title).setText(item.Customer.Name + "  " + item.House.Name);
        text(row, R.id.tv_time).setText(DateUtil.formatDate(item.ReferralDateTime));
        // The two commission parts are added before formatting, so 300 before the deal and 700
        // after show as yuan(1000).
        text(row, R.id.tv_money).setText(yuan(item.PreCommission + item.PostCommission));
        // type indexes the commission_list array, so it must lie within that array's bounds.
        text(row, R.id.tv_state).setText(context.getResources().getStringArray(R.array.commission_list)[type]);
    }
}
