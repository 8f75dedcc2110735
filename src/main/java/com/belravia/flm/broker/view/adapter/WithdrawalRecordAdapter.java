/*
 * Fills a money-record row for one withdrawal: the bank name with the account's last four
 * characters, the formatted time, the amount in yuan, and a state label picked from
 * withdrawal_state by Progress.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordVO;
import com.belravia.flm.broker.view.util.DateUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 提现记录: the card and time, the amount and the state (Progress 0, 10, 20, -1 as
 * withdrawal_state, a failure in red).
 */
public class WithdrawalRecordAdapter extends MoneyRecordAdapter<WithdrawalRecordVO.ItemsBean> {

    public WithdrawalRecordAdapter(Context context, List<WithdrawalRecordVO.ItemsBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(View row, WithdrawalRecordVO.ItemsBean item) {
        String card = item.BankAccountNo;
        // Keeps the last four characters, or the whole value if it is shorter: "12345678" gives
        // "5678", and "123" stays "123".
        text(row, R.id.tv_title).setText(item.BankName + "(" + card.substring(Math.max(0, card.length() - 4)) + ")");
        text(row, R.id.tv_time).setText(DateUtil.formatDate(item.DateTime));
        text(row, R.id.tv_money).setText(yuan(item.Amount));
        // Maps Progress to 0..3 by its place in the list: 10 gives 1 and -1 gives 3. Any other
        // value gives -1, which leaves the label empty.
        int state = Arrays.asList(0, 10, 20, -1).indexOf(item.Progress);
        text(row, R.id.tv_state).setText(state < 0 ? "" : context.getResources().getStringArray(R.array.withdrawal_state)[state]);
        // Only index 3, which is Progress -1, turns red; unknown states keep the normal color.
        text(row, R.id.tv_state).setTextColor(context.getResources().getColor(state == 3 ? R.color.font_red : R.color.font_primary_light));
    }
}
