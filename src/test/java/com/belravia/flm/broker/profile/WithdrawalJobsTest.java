/*
 * Tests the withdrawal flow against the test server: the order of the form's checks, the balance
 * check made by the server, the pay-password dialog and the balance afterwards, then the paged
 * record list and a record's details. A record's details are reached both from a list tap and from
 * a link. `withdrawalForm` opens the form from the profile tab and keeps that tab's view, so the
 * lowered balance can be read there after a withdrawal. The seeded server state supplies the
 * account name, card number and an 8000.00 balance. It also supplies the existing withdrawal
 * applications, which the records test extends in place before the list is opened.
 */
package com.belravia.flm.broker.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.profile.WithDrawalActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordItemActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 8: the withdrawal, its records page by page, and a record's details. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalJobsTest extends ProfileScreens {

    /**
     * Set by `withdrawalForm`; only the withdrawal test reads it, to check the balance shown after
     * the success dialog.
     */
    private View profile;

    /** The withdrawal form, opened from the profile centre. */
    private View withdrawalForm() {
        profile = profileTab(start(MainActivity.class, null));
        click(profile, R.id.ll_withdrawal);
        return start(WithDrawalActivity.class, opened(WithDrawalActivity.class)).findViewById(R.id.fl_root);
    }

    @Test
    public void theFormIsCheckedInOrderAndStopsAtTheFirstFault() {
        View form = withdrawalForm();
        // `fields`, `filled` and `faults` line up by index. `faults` has one extra entry: the
        // card-number check that fires once every field is filled.
        int[] fields = {R.id.edt_name, R.id.edt_account_bank_name, R.id.edt_account_branch_name, R.id.edt_bank_number, R.id.edt_amount};
        String[] filled = {"王明", "中国建设银行", "南昌红谷滩支行", "6217000010001234560", "8000.01"};
        String[] faults = {"请输入名字", "请输入开户银行", "请输入开户支行", "请输入银行卡号", "请输入提现金额", "请检测银行卡号是否正确"};
        // Every field is cleared first so the values the seed prefills (name and card number)
        // cannot skip a check.
        for (int field : fields)
            type(form, field, "");
        // Each round taps apply while field i and those after it are empty, expects field i's
        // toast, then fills it. This proves the checks run in field order and stop at the first
        // failure.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.tv_apply);
            assertEquals(faults[i], toast());
            type(form, fields[i], filled[i]);
        }
        // With all fields filled, the first card number fails the card check. The corrected one
        // passes, and 8000.01 then exceeds the 8000.00 balance.
        click(form, R.id.tv_apply);
        assertEquals(faults[5], toast());
        type(form, R.id.edt_bank_number, "6217000010001234569");
        click(form, R.id.tv_apply);
        assertEquals("余额不足", toast());
        // 0.99 is under the minimum of 1 yuan.
        type(form, R.id.edt_amount, "0.99");
        click(form, R.id.tv_apply);
        assertEquals("提现金额不能小于1", toast());
        // A lone "." counts as no amount at all.
        type(form, R.id.edt_amount, ".");
        click(form, R.id.tv_apply);
        assertEquals("请输入提现金额", toast());
        // None of the failed checks opened the pay-password dialog.
        assertEquals(null, dialog());
    }

    @Test
    public void withoutAnAccountTheServerChecksTheBalance() {
        // Started directly rather than from the profile tab, the form lets 9000 through to the
        // pay-password dialog, and the refusal comes back from the server after the password as
        // the same toast.
        View form = start(WithDrawalActivity.class, null).findViewById(R.id.fl_root);
        String[] filled = {"王明", "中国建设银行", "八一支行", "6217000010001234569", "9000"};
        int[] fields = {R.id.edt_name, R.id.edt_account_bank_name, R.id.edt_account_branch_name, R.id.edt_bank_number, R.id.edt_amount};
        for (int i = 0; i < fields.length; i++)
            type(form, fields[i], filled[i]);
        click(form, R.id.tv_apply);
        // `digits` enters the six digits into the password view, which submits the withdrawal.
        digits(dialog().findViewById(R.id.pswdInputView), "123456");
        assertEquals("余额不足", toast());
    }

    @Test
    public void aWithdrawalAsksThePayPasswordThenLowersTheBalanceShownInTheProfile() {
        View form = withdrawalForm();
        assertEquals("王明", text(form, R.id.edt_name));
        assertEquals("6217000010001234569", text(form, R.id.edt_bank_number));
        // The seed balance is shown with two decimals, and tapping tv_total copies it into the
        // amount.
        assertEquals("可提现金额8000.00元", text(form, R.id.tv_balance));
        click(form, R.id.tv_total);
        assertEquals("8000.00", text(form, R.id.edt_amount));
        type(form, R.id.edt_account_branch_name, "八一支行");
        type(form, R.id.edt_amount, "1.15");

        click(form, R.id.tv_apply);
        Dialog pswd = dialog();
        // The dialog's message shows the amount with a yuan sign above the action.
        assertEquals("¥1.15\n提现", text(pswd.getWindow().getDecorView(), R.id.tv_message));
        InputMethodManager keyboard = (InputMethodManager) pswd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening the dialog raises the soft keyboard. A wrong password must close the dialog and
        // hide the keyboard again.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // 000000 is refused; the retry uses 123456, which the server accepts.
        digits(pswd.findViewById(R.id.pswdInputView), "000000");
        assertEquals("支付密码错误", toast());
        assertFalse(pswd.isShowing());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        click(form, R.id.tv_apply);
        digits(dialog().findViewById(R.id.pswdInputView), "123456");

        // The new application is read at index 3, after the seeded ones. The amount is stored in
        // fen, so 1.15 yuan arrives as 115.
        JsonObject apply = server.state().getAsJsonArray("WithdrawApplies").get(3).getAsJsonObject();
        assertEquals(Arrays.asList("115", "王明", "中国建设银行", "八一支行", "6217000010001234569"), Arrays.asList(apply.get("Amount").getAsString(),
                apply.get("BankAccountName").getAsString(), apply.get("BankName").getAsString(), apply.get("BranchName").getAsString(), apply.get("BankAccountNo").getAsString()));
        Dialog success = dialog();
        assertTrue(success.isShowing());
        click(success.getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(((Activity) form.getContext()).isFinishing());
        // The profile tab shows the balance lowered by the withdrawal: 8000.00 - 1.15 = 7998.85.
        assertEquals("7998.85", text(profile, R.id.tv_balance));
    }

    @Test
    public void recordsComeTenAPageAndATappedOneShowsItsDetails() {
        JsonArray applies = server.state().getAsJsonArray("WithdrawApplies");
        // Nine copies of the first seed record with new IDs are added, which gives 12 records in
        // all: a first page of 10 and a second of 2.
        for (int i = 0; i < 9; i++) {
            JsonObject copy = applies.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("ID", "x" + i);
            applies.add(copy);
        }
        View list = start(WithdrawalRecordActivity.class, null).findViewById(R.id.fl_root);
        RecyclerView records = list.findViewById(R.id.rv_list);
        // The adapter holds one row more than the records loaded, for the footer row.
        assertEquals(10 + 1, records.getAdapter().getItemCount());
        // Scrolling to the end loads the last page. The footer then reads that there is no more
        // data.
        scrolledToEnd(list);
        assertEquals(12 + 1, records.getAdapter().getItemCount());
        assertEquals("没有更多数据了", text(list, R.id.tv_nomore));

        // Position 10 is the first row of the second page, expected to hold record w02.
        records.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent tapped = opened(WithdrawalRecordItemActivity.class);
        assertEquals("w02", tapped.getStringExtra("Id"));
        View details = start(WithdrawalRecordItemActivity.class, tapped).findViewById(R.id.fl_root);
        assertEquals("500.00", text(details, R.id.tv_withdrawal_money));
        // Details are compared as label=value rows. A failed record includes a row for the failure
        // reason.
        assertEquals(Arrays.asList("类型=提现", "状态=提现失败", "失败原因=银行卡信息有误", "银行卡=中国建设银行(4560)",
                "申请时间=2025-05-01 10:00", "申请编号=W202505011000002"), rows(details.findViewById(R.id.ll_record_container)));
    }

    @Test
    public void aRecordsLinkOpensItsDetails() {
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://WithdrawRecordItem/w03")));
        View details = start(WithdrawalRecordItemActivity.class, opened(WithdrawalRecordItemActivity.class)).findViewById(R.id.fl_root);
        assertEquals("1000.00", text(details, R.id.tv_withdrawal_money));
        List<String> rows = rows(details.findViewById(R.id.ll_record_container));
        assertEquals("状态=处理中", rows.get(1));
        // An in-progress record shows five rows, one fewer than the failed one, since it has no
        // failure reason.
        assertEquals(5, rows.size());
    }
}
