/*
 * Checks paging of the account-flow list, a flow's detail screen and the two commission tabs, all
 * fed by the fake backend's state. Tests edit server.state() before starting a screen, so the
 * first page load already sees the added rows. commissions folds the selected tab, the pager page
 * and each tab list's row count into one string such as "0:0:3:2". It uses scrolledToEnd so every
 * row and footer is laid out, which also loads later pages. Deep links are given to MainActivity,
 * and the intent it opens is then replayed to start the target screen.
 */
package com.belravia.flm.broker.profile;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsItemActivity;
import com.belravia.flm.broker.view.activity.profile.CommissionDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Jobs 9 to 11: the account flows page by page, a flow's details, the commission tabs. */
@RunWith(RobolectricTestRunner.class)
public class MoneyListsJobsTest extends ProfileScreens {

    @Test
    public void flowsComeTenAPageAndATappedOneShowsItsDetails() {
        // Five copies of the second seed flow, with IDs x0 to x4, are added so the list holds more
        // than one page.
        JsonArray flows = server.state().getAsJsonArray("AccountFlows");
        for (int i = 0; i < 5; i++) {
            JsonObject copy = flows.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("ID", "x" + i);
            flows.add(copy);
        }
        View list = start(AccountDetailsActivity.class, null).findViewById(R.id.fl_root);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The first page holds ten flows plus a footer row; scrolling to the end loads the
        // eleventh and last flow, giving 11 + 1.
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        scrolledToEnd(list);
        assertEquals(11 + 1, rows.getAdapter().getItemCount());

        // Adapter position 10 is the eleventh flow, the one loaded by the second page; tapping it
        // must pass f01 in the Id extra.
        rows.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent tapped = opened(AccountDetailsItemActivity.class);
        assertEquals("f01", tapped.getStringExtra("Id"));
        // The captured intent is replayed so the details screen starts exactly as the app asked
        // for it.
        View details = start(AccountDetailsItemActivity.class, tapped).findViewById(R.id.fl_root);
        assertEquals("+8000.00", text(details, R.id.tv_money));
        assertEquals("入账", text(details, R.id.tv_type));
        assertEquals(Arrays.asList("类型=佣金结算", "客户=赵敏", "项目=学府花园"), rows(details.findViewById(R.id.ll_details_container)));
    }

    @Test
    public void aFlowsLinkOpensItsDetails() {
        // MainActivity turns the AccountFlowsItem link into an AccountDetailsItemActivity intent,
        // which is then started to render flow f03 as an outgoing amount.
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://AccountFlowsItem/f03")));
        View details = start(AccountDetailsItemActivity.class, opened(AccountDetailsItemActivity.class)).findViewById(R.id.fl_root);
        assertEquals("-2000.00", text(details, R.id.tv_money));
        assertEquals("出账", text(details, R.id.tv_type));
        assertEquals(Arrays.asList("类型=提现", "提现单号=W202504151000001"), rows(details.findViewById(R.id.ll_details_container)));
    }

    /** The commission screen's selected tab and page, then the rows (with the footer) of each tab's list. */
    private String commissions(CommissionDetailsActivity screen) {
        // The commission screen hosts one fragment in fl_root; its view holds the TabLayout and
        // ViewPager, and the tab lists are its child fragments.
        View root = screen.getSupportFragmentManager().findFragmentById(R.id.fl_root).getView();
        StringBuilder shown = new StringBuilder(((TabLayout) root.findViewById(R.id.tb_commission)).getSelectedTabPosition() + ":"
                + ((ViewPager) root.findViewById(R.id.vp_commission)).getCurrentItem());
        // Slots are indexed by each list fragment's Type argument, so only the values 0 and 1 fit.
        int[] rows = new int[2];
        for (Fragment list : screen.getSupportFragmentManager().findFragmentById(R.id.fl_root).getChildFragmentManager().getFragments())
            rows[list.getArguments().getInt("Type")] = scrolledToEnd(list.getView()).getAdapter().getItemCount();
        return shown + ":" + rows[0] + ":" + rows[1];
    }

    private CommissionDetailsActivity commissionScreen(Intent intent) {
        // setClass overrides any component, so an empty intent, an extras-only intent or an
        // ACTION_VIEW link intent all reach the commission screen directly.
        return start(CommissionDetailsActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CommissionDetailsActivity.class));
    }

    @Test
    public void theCommissionTabsListSettledAndAuditingReferrals() {
        CommissionDetailsActivity screen = commissionScreen(new Intent().putExtra("Type", 0));
        assertEquals("0:0:3:2", commissions(screen));
        View settled = screen.getSupportFragmentManager().findFragmentById(R.id.fl_root).getChildFragmentManager().getFragments().get(0).getView();
        ((RecyclerView) settled.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent customer = opened(CustomerInfoActivity.class);
        assertEquals("c09", customer.getStringExtra("CustomerID"));
        assertEquals(99, customer.getIntArrayExtra("Progress")[0]);
        assertEquals("1:1:3:2", commissions(commissionScreen(new Intent().putExtra("Type", 1))));
        // With no Type extra, the screen falls back to the first tab.
        assertEquals("0:0:3:2", commissions(commissionScreen(new Intent())));
    }

    @Test
    public void theCommissionLinksOpenTheirTab() {
        // The Auditing path selects tab 1, and a link without a path opens with Type 0; the same
        // links given straight to the commission screen select the same tabs.
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://CommissionsList/Auditing")));
        assertEquals("1:1:3:2", commissions(start(CommissionDetailsActivity.class, opened(CommissionDetailsActivity.class))));
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://CommissionsList")));
        assertEquals(0, opened(CommissionDetailsActivity.class).getIntExtra("Type", -1));
        assertEquals("1:1:3:2", commissions(commissionScreen(new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://CommissionsList/Auditing")))));
        assertEquals("0:0:3:2", commissions(commissionScreen(new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://CommissionsList")))));
    }
}
