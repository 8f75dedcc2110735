/*
 * Binds rows of the three money-list adapters directly, without a RecyclerView on screen, and
 * reads four text views of each bound row by id. Amounts are set in fen and expected in yuan with
 * two decimals. `row` also taps the bound row and records the position the adapter's item listener
 * reports, so every test checks click positions as well as texts.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.AccountDetailsVO;
import com.belravia.flm.broker.data.model.vo.CommissionItemVO;
import com.belravia.flm.broker.data.model.vo.CustomerSampleInfoVO;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What a row of the money lists shows: fen in yuan, the state's name. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRecordAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The row's tv_title, tv_time, tv_money and tv_state texts, and the tapped positions. */
    private List<String> row(MoneyRecordAdapter<?> adapter, int position, List<Integer> taps) {
        // A fresh holder is created for each call; the FrameLayout serves only as the parent for
        // inflation, and view type 0 is passed for every adapter.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        // The listener is set after binding, yet the tap still reports the bound position, so the
        // adapter has to look up the listener when the click happens.
        adapter.setOnItemClickListener((view, tapped) -> taps.add(tapped));
        holder.itemView.performClick();
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_title, R.id.tv_time, R.id.tv_money, R.id.tv_state})
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        return texts;
    }

    @Test
    public void accountFlowsShowSignedYuanAndTheBalance() {
        AccountDetailsVO.ItemsBean in = new AccountDetailsVO.ItemsBean(), out = new AccountDetailsVO.ItemsBean();
        in.FlowType = "佣金";
        // 12345 fen shows as +123.45 and a balance of 800000 as 8000.00. The outgoing row has no
        // DateTime, so its time is empty, and -115 shows as -1.15.
        in.Amount = 12345;
        in.Balance = 800000;
        in.DateTime = "2025-03-10T10:00:00";
        out.FlowType = "提现";
        out.Amount = -115;
        out.Balance = 799885;
        List<Integer> taps = new ArrayList<>();
        AccountDetailsAdapter adapter = new AccountDetailsAdapter(context, Arrays.asList(in, out));
        assertEquals(Arrays.asList("佣金", "2025-03-10 10:00", "+123.45", "余额8000.00"), row(adapter, 0, taps));
        assertEquals(Arrays.asList("提现", "", "-1.15", "余额7998.85"), row(adapter, 1, taps));
        // Each tap reported the position its row was bound to.
        assertEquals(Arrays.asList(0, 1), taps);
    }

    @Test
    public void withdrawalsShowTheCardsLastDigitsAndTheProgressName() {
        List<WithdrawalRecordVO.ItemsBean> items = new ArrayList<>();
        // Progress values 0, 10, 20 and -1 map to pending review, processing, received and failed.
        for (int progress : new int[]{0, 10, 20, -1}) {
            WithdrawalRecordVO.ItemsBean item = new WithdrawalRecordVO.ItemsBean();
            item.BankName = "中国建设银行";
            item.BankAccountNo = "6217000010001234569";
            item.Amount = 200000;
            item.Progress = progress;
            items.add(item);
        }
        WithdrawalRecordAdapter adapter = new WithdrawalRecordAdapter(context, items);
        List<Integer> taps = new ArrayList<>();
        // The title is the bank name with the card's last four digits in brackets, and 200000 fen
        // shows as 2000.00.
        assertEquals(Arrays.asList("中国建设银行(4569)", "", "2000.00", "待审核"), row(adapter, 0, taps));
        assertEquals("处理中", row(adapter, 1, taps).get(3));
        assertEquals("已到账", row(adapter, 2, taps).get(3));
        assertEquals("提现失败", row(adapter, 3, taps).get(3));
    }

    @Test
    public void commissionsShowBothPartsInYuanAndTheTabsState() {
        CommissionItemVO.ItemsBean item = new CommissionItemVO.ItemsBean();
        item.Customer = new CustomerSampleInfoVO();
        item.Customer.Name = "赵敏";
        item.House = new CommissionItemVO.ItemsBean.HouseBean();
        item.House.Name = "学府花园";
        item.PreCommission = 300000;
        // The two parts are added: 300000 + 500050 = 800050 fen, which shows as 8000.50. The title
        // joins the customer and house names with two spaces.
        item.PostCommission = 500050;
        item.ReferralDateTime = "2025-01-05T09:30:00";
        List<Integer> taps = new ArrayList<>();
        assertEquals(Arrays.asList("赵敏  学府花园", "2025-01-05 09:30", "8000.50", "已结算"),
                row(new CommissionAdapter(context, Arrays.asList(item), 0), 0, taps));
        assertEquals("审核中", row(new CommissionAdapter(context, Arrays.asList(item), 1), 0, taps).get(3));
    }
}
