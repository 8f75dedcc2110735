/*
 * Checks the main screen's Profile tab and the message list against the seed broker: the figures
 * and unread badge, each row's target screen, the withdrawal gate on a pay password, and marking a
 * message read. The withdrawal part relies on the app's event bus: posting TARGET_PAY_PSWD with
 * true lets the next click open withdrawal instead of the set-password dialog. The badge is
 * checked both from the tab's view and from the activity's window, and it must clear in both.
 */
package com.belravia.flm.broker.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.data.model.vo.AccountVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.profile.AboutUsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.CommissionDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.FeedbackActivity;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdVerifyActivity;
import com.belravia.flm.broker.view.activity.profile.UserInforActivity;
import com.belravia.flm.broker.view.activity.profile.WithDrawalActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordActivity;
import com.belravia.flm.broker.view.activity.profile.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the profile centre (MainActivity's Profile tab) and the message list. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCentreJobsTest extends ProfileScreens {

    @Test
    public void theProfileTabShowsTheBrokerAndOpensItsScreens() {
        // No pay password, so withdrawing must offer to set one, and a nickname whose value must
        // reach both the tab and the set-password screen.
        broker().add("PayPassword", null);
        broker().addProperty("NickName", "李经纪");
        MainActivity main = start(MainActivity.class, null);
        View profile = profileTab(main);
        assertEquals("李经纪", text(profile, R.id.tv_profile_name));
        // The tab shows 8000.00 while the account passed to withdrawal carries Balance 800000, so
        // the shown figure is the balance divided by 100.
        assertEquals("8000.00", text(profile, R.id.tv_balance));
        assertEquals("11000.00", text(profile, R.id.tv_settled_commition));
        assertEquals("5000.00", text(profile, R.id.tv_auditing_commission));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_message_dot).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_dot).getVisibility());

        // Parallel arrays: the i-th row must open the i-th screen, and both the person-info row
        // and the avatar row open UserInforActivity.
        int[] rows = {R.id.ll_person_info, R.id.ll_avatar, R.id.ll_accumulated_commission,
                R.id.ll_withdrawal_record, R.id.ll_profile_details, R.id.ll_feedback, R.id.ll_about_us};
        Class<?>[] screens = {UserInforActivity.class, UserInforActivity.class, CommissionDetailsActivity.class,
                WithdrawalRecordActivity.class, AccountDetailsActivity.class, FeedbackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(profile, rows[i]);
            // asSubclass narrows Class<?> to fit opened's Class<? extends Activity> parameter.
            opened(screens[i].asSubclass(Activity.class));
        }

        click(profile, R.id.ll_incompletion_commission);
        // The incomplete-commission row opens the commission screen with Type 1, the second tab.
        assertEquals(1, opened(CommissionDetailsActivity.class).getIntExtra("Type", -1));

        // no pay password yet: withdrawing offers to set one (with the fetched info); once set, it opens with the account
        click(profile, R.id.ll_withdrawal);
        assertTrue(dialog().isShowing());
        click(dialog().getWindow().getDecorView(), R.id.tv_dialog_confirm);
        // The verify screen receives the fetched user info, whose name is the nickname set above.
        assertEquals("李经纪", ((UserInfoVO) opened(SetPayPswdVerifyActivity.class).getSerializableExtra("UserInfoVO")).name);
        EventBus.getInstance().post(EventTarget.TARGET_PAY_PSWD, true);
        click(profile, R.id.ll_withdrawal);
        // A delta of 0 makes the floating-point comparison exact.
        assertEquals(800000, ((AccountVO) opened(WithDrawalActivity.class).getSerializableExtra("Account")).Result.AccountData.Balance, 0);

        click(profile, R.id.iv_message);
        opened(MessageListActivity.class);
        // Just opening the message list clears the badge, before any message is read.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_message_dot).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_dot).getVisibility());
    }

    @Test
    public void readingAMessageMarksItReadOpensItsLinkAndHidesTheBadge() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_dot).getVisibility());
        MessageListActivity messages = start(MessageListActivity.class, null);
        // The list is the first child of fl_root, and its items are maps with a Title key.
        ListView list = (ListView) ((ViewGroup) messages.findViewById(R.id.fl_root)).getChildAt(0);
        assertEquals(3, list.getCount());
        assertEquals("[未读] 提现处理中", ((Map<?, ?>) list.getItemAtPosition(0)).get("Title"));

        // Position 0 matches backend message index 2; settle lets the mark-read request finish
        // before its stored IsReaded is checked.
        list.performItemClick(null, 0, 0);
        Backend.settle();
        assertTrue(server.state().getAsJsonArray("Messages").get(2).getAsJsonObject().get("IsReaded").getAsBoolean());
        assertEquals("提现处理中", ((Map<?, ?>) list.getItemAtPosition(0)).get("Title"));
        Intent link = opened();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The message's link is opened as an ACTION_VIEW deep link, and the unread prefix is gone
        // from its title.
        assertEquals(Uri.parse("flmbroker://WithdrawRecordItem/w03"), link.getData());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_dot).getVisibility());
    }
}
