/*
 * Drives the customer screens under Robolectric against a BrokerServer from Backend.start(), and
 * checks both what the screens show and what lands in the server's JSON state. Each test signs in,
 * then builds MainActivity, CustomerSearchActivity, CustomerInfoActivity or
 * RecommandCustomerActivity and steers it with clicks, pager moves, refresh listeners and
 * permission answers. Helpers find the customer tab's pages by the ViewPager fragment tag and
 * scroll rows into view before reading them. They also read private fields of SwipeRefreshLayout
 * and NodeProgressView by reflection. State edits made within a test show up on the next fetch,
 * and recommendations are checked by counting the Referrals array.
 */
package com.belravia.flm.broker.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.activity.customer.CustomerSearchActivity;
import com.belravia.flm.broker.view.activity.customer.RecommandCustomerActivity;
import com.belravia.flm.broker.view.fragment.customer.CustomerFragment;
import com.belravia.flm.broker.view.widget.progress.NodeProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer jobs, each driven through its real screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * Handle on the running server; its state() JSON is read and edited directly, so a test can
     * change data before a refresh and inspect what a submit stored. Each test gets it anew from
     * Backend.start(), which is why both recommendation tests can count from 10.
     */
    private BrokerServer server;

    @Before
    public void signIn() {
        server = Backend.start();
        Backend.signIn();
    }

    /** Lets ButterKnife's click debouncing come back on, for the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** A referral in the stand-in's live state. */
    private JsonObject referral(String id) {
        // Linear scan of the live Referrals array by ID. The object returned is the one inside the
        // state, so addProperty on it changes what the server serves next. An unknown id fails the
        // test with the id as the message instead of returning null.
        for (JsonElement r : server.state().getAsJsonArray("Referrals"))
            if (r.getAsJsonObject().get("ID").getAsString().equals(id))
                return r.getAsJsonObject();
        throw new AssertionError(id);
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static Fragment customerTab(AppCompatActivity main) {
        // Fragment commits are posted to the main looper, so idling first lets the transaction
        // from a tab click or new intent run; without it the tag lookup can still return null.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag(CustomerFragment.TAG);
    }

    private static Fragment page(Fragment customers, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page fragment for a tab position. It returns null until the pager has created
        // that page, which is why tests settle after setCurrentItem before calling it.
        return customers.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_customer + ":" + position);
    }

    private static RecyclerView list(Fragment customers, int position) {
        return (RecyclerView) view(page(customers, position), R.id.rv_customer_list_container);
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewByPosition only sees laid-out children, so the scroll and an idle pass come
        // first; without them rows past the first screen come back null. Scrolling to the footer
        // is also what asks for the next page.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts of the views with this id in the rows, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Walks every adapter position, footer included. Rows lacking the id view are skipped,
        // which is how tv_nomore yields the footer text alone and how tv_customer_name yields
        // names without the footer.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = (TextView) row(list, i).findViewById(id);
            if (text != null)
                texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Pulls the list down as a user does: its refresh listener runs. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is private, so it is reached by reflection and called directly instead of
        // faking a drag. setRefreshing(true) first puts the layout in the refreshing state a real
        // pull would leave it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static PopupWindow popup() {
        // Latest popup shown anywhere in the application; callers take it right after the click
        // that opened the search popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Types the query into the popup's field, then presses its search button in the same popup.
     */
    private static void search(PopupWindow popup, String query) {
        ((EditText) popup.getContentView().findViewById(R.id.et_to_search_really)).setText(query);
        popup.getContentView().findViewById(R.id.tv_customer_search).performClick();
    }

    /** The user answers the permission request the screen made. */
    private static void answerPermission(Activity activity, String permission, boolean grant) {
        // Robolectric records requestPermissions as a started activity. Taking the next started
        // activity checks that exactly this one permission was asked, and removes it from the
        // queue so later getNextStartedActivity calls see the real target.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{permission}, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // The grant is recorded on the application before the result arrives, so any permission
        // check made while handling the result already sees it.
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result carries the names and results extras the platform's permission screen
        // returns; 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                new String[]{permission}).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant ? 0 : -1}));
    }

    private static int tab(Fragment customers) {
        // Index of the selected progress tab; the tests map link path segments to these indices.
        return ((ViewPager) view(customers, R.id.vp_customer)).getCurrentItem();
    }

    @Test
    public void theCustomerTabShowsEightProgressTabsAndALinkSelectsOne() {
        // A link present at launch: the Contracted segment selects index 4, the fifth title in the
        // list asserted below.
        MainActivity launched = Robolectric.buildActivity(MainActivity.class, link("flmbroker://CustomerList/Contracted")).setup().get();
        assertEquals(4, tab(customerTab(launched)));
        // An already running activity receives links through newIntent, and each new link
        // reselects the tab without a new activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(link("flmbroker://CustomerList/Visited"));
        Fragment customers = customerTab(controller.get());
        assertEquals(2, tab(customers));
        TabLayout tabs = (TabLayout) view(customers, R.id.tb_custom_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTabAt(i).getText().toString());
        // Eight titles in pager order; index 2 is the one the Visited link selected and index 7
        // the one Invalid selects.
        assertEquals("[全部, 待带看, 已带看, 已认购, 已签约, 审核中, 已结算, 已失效]", titles.toString());
        controller.newIntent(link("flmbroker://CustomerList/Invalid"));
        assertEquals(7, tab(customerTab(controller.get())));
        // An unrecognized segment falls back to index 0, the first tab.
        controller.newIntent(link("flmbroker://CustomerList/Other"));
        assertEquals(0, tab(customerTab(controller.get())));
    }

    @Test
    public void aTabListsItsCustomersByPagesRefreshesAndOpensACustomer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom bar's customer entry switches MainActivity to the customer fragment.
        main.findViewById(R.id.ll_customer).performClick();
        Fragment customers = customerTab(main);
        Backend.settle();
        RecyclerView all = list(customers, 0);
        // Eight customers on the first page plus the footer item, which the adapter counts as a
        // row.
        assertEquals(8 + 1, all.getAdapter().getItemCount());
        // Showing the footer at position 8 fetches the next page: one more customer and the footer
        // make 10, and with nothing left the footer shows the no-more text.
        row(all, 8);
        Backend.settle();
        assertEquals(9 + 1, all.getAdapter().getItemCount());
        assertEquals("[没有更多数据了]", texts(all, R.id.tv_nomore).toString());

        ((ViewPager) view(customers, R.id.vp_customer)).setCurrentItem(1);
        // Switching to index 1 creates that page's fragment; settling lets its first fetch finish
        // before the list is read.
        Backend.settle();
        RecyclerView arranging = list(customers, 1);
        assertEquals("[王芳, 李娜, 张伟]", texts(arranging, R.id.tv_customer_name).toString());
        // Setting r05's Progress to 10 in state puts it into the list of index 1, but only a
        // refresh shows it; the next check expects one more name at the top.
        referral("r05").addProperty("Progress", 10);
        refresh((SwipeRefreshLayout) view(page(customers, 1), R.id.srl_customer_list_container));
        Backend.settle();
        assertEquals("[刘洋, 王芳, 李娜, 张伟]", texts(arranging, R.id.tv_customer_name).toString());
        // Opening row 1 passes the customer id and the Progress array {0, 10} this tab uses as its
        // filter to the detail screen.
        row(arranging, 1).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("c03", info.getStringExtra("CustomerID"));
        assertArrayEquals(new int[]{0, 10}, info.getIntArrayExtra("Progress"));

        ((ViewPager) view(customers, R.id.vp_customer)).setCurrentItem(7);
        // Index 7, the last tab, passes {100} instead, so each tab sends its own filter.
        Backend.settle();
        RecyclerView invalid = list(customers, 7);
        assertEquals("[孙强]", texts(invalid, R.id.tv_customer_name).toString());
        row(invalid, 0).performClick();
        assertArrayEquals(new int[]{100}, shadowOf(main).getNextStartedActivity().getIntArrayExtra("Progress"));
    }

    @Test
    public void theSearchPopupOfTheTabsChecksItsConditionAndOpensTheSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_customer).performClick();
        // The search entry opens a popup and dims the window to alpha 0.5; dismissing it restores
        // 1.
        view(customerTab(main), R.id.tv_to_search).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0);
        // Pressing search with an empty field shows a toast and leaves the popup open.
        popup.getContentView().findViewById(R.id.tv_customer_search).performClick();
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        search(popup, "张伟");
        // A non-empty query dismisses the popup and starts CustomerSearchActivity with the query
        // in the Query extra.
        assertFalse(popup.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("张伟", search.getStringExtra("Query"));
    }

    @Test
    public void aSearchListsTheCustomersFoundAndSearchesAgainFromItsPopup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class).putExtra("Query", "1390000000");
        CustomerSearchActivity activity = Robolectric.buildActivity(CustomerSearchActivity.class, intent).setup().get();
        Backend.settle();
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.rv_customer_search);
        // This query matches at least nine customers: nine rows plus the footer.
        assertEquals(9 + 1, results.getAdapter().getItemCount());
        // Showing the footer fetches the next page; nothing more comes, so the footer switches to
        // the no-more text.
        row(results, 9);
        Backend.settle();
        assertEquals("[没有更多数据了]", texts(results, R.id.tv_nomore).toString());

        // On this screen too, the search button with no query gives the empty-query toast.
        activity.findViewById(R.id.tv_customer_search).performClick();
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        // Each idle before a tv_to_search_really click serves the same purpose as the idle() hook,
        // between clicks within one test.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_to_search_really).performClick();
        // A query with no match leaves only the footer, whose text then reads the no-match message
        // instead of the no-more one.
        search(popup(), "无此人");
        Backend.settle();
        assertEquals("[没有找到相关客户]", texts(results, R.id.tv_nomore).toString());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_to_search_really).performClick();
        search(popup(), "陈");
        Backend.settle();
        assertEquals("[陈静]", texts(results, R.id.tv_customer_name).toString());
        // Rows opened from a search pass an empty Progress array; the detail screen then shows
        // every referral, as the test at info("c03", new int[0], "") confirms.
        row(results, 0).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals("c05", info.getStringExtra("CustomerID"));
        assertArrayEquals(new int[0], info.getIntArrayExtra("Progress"));

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_to_search_really).performClick();
        // The back arrow in the popup finishes the search activity itself, not only the popup.
        popup().getContentView().findViewById(R.id.iv_customer_search_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds CustomerInfoActivity with the three extras the list screens send. ReferralID may be
     * empty, and Progress decides which referrals show before show-all; settling lets the detail
     * fetch complete before returning.
     */
    private static CustomerInfoActivity info(String customerId, int[] progress, String referralId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class)
                .putExtra("CustomerID", customerId).putExtra("ReferralID", referralId).putExtra("Progress", progress);
        CustomerInfoActivity activity = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** Each referral row: its project, progress and last reached node. */
    private static List<String> referrals(CustomerInfoActivity activity) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_customer_info);
        // selectedCount is private, so it is read by reflection and printed as a number at the end
        // of each row string.
        Field node = NodeProgressView.class.getDeclaredField("selectedCount");
        node.setAccessible(true);
        List<String> rows = new ArrayList<>();
        // Starts at 1 because position 0 is the customer header, the row texts() reads the name
        // and phone from.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(((TextView) row.findViewById(R.id.tv_project_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_progress)).getText()
                    + " " + node.get(row.findViewById(R.id.npv_progress)));
        }
        return rows;
    }

    @Test
    public void theCustomerDetailShowsItsReferralsShowsAllAndCallsTheCustomer() throws Exception {
        // With ReferralID r04 and an empty Progress only that referral shows first; the other
        // waits behind tv_show_all_rcmd.
        CustomerInfoActivity activity = info("c03", new int[0], "r04");
        assertEquals("客户资料", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_customer_info);
        assertEquals("[王芳]", texts(list, R.id.tv_customer_name).toString());
        assertEquals("[13900000003]", texts(list, R.id.tv_customer_phone).toString());
        assertEquals("[东湖中心 待带看 0]", referrals(activity).toString());
        View showAll = activity.findViewById(R.id.tv_show_all_rcmd);
        assertEquals(View.VISIBLE, showAll.getVisibility());
        // Show-all hides its own button and appends the remaining referral after the first.
        showAll.performClick();
        assertEquals(View.GONE, showAll.getVisibility());
        assertEquals("[东湖中心 待带看 0, 滨江华府 已带看 1]", referrals(activity).toString());

        // Row 0, the header, starts a call; the first request is denied and gives the permission
        // toast with no dial.
        row(list, 0).performClick();
        answerPermission(activity, Manifest.permission.CALL_PHONE, false);
        assertEquals("请申请电话权限", ShadowToast.getTextOfLatestToast());
        // The second attempt is granted and ends in ACTION_DIAL with a tel: URI of the header's
        // phone.
        row(list, 0).performClick();
        answerPermission(activity, Manifest.permission.CALL_PHONE, true);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());
    }

    @Test
    public void theDetailShowsTheReferralsOfTheListItCameFromAndTheRestOnce() throws Exception {
        // none of the list's: the header alone, and the first detail's guide waits for a row
        assertEquals("[]", referrals(info("c08", new int[]{20}, "")).toString());
        // An empty Progress array and no ReferralID show every referral of the customer at once.
        assertEquals("[东湖中心 待带看 0, 滨江华府 已带看 1]", referrals(info("c03", new int[0], "")).toString());
        // Progress {20} keeps only the referral whose progress is in the array, and leaves
        // show-all visible for the other.
        CustomerInfoActivity visited = info("c03", new int[]{20}, "");
        assertEquals("[滨江华府 已带看 1]", referrals(visited).toString());
        assertEquals(View.VISIBLE, visited.findViewById(R.id.tv_show_all_rcmd).getVisibility());
        // Canceling r03 in state makes it match the {100} filter with the invalid status label,
        // and show-all then adds the other referral after it.
        referral("r03").addProperty("IsCanceled", true);
        CustomerInfoActivity canceled = info("c03", new int[]{100}, "");
        assertEquals("[滨江华府 已失效 1]", referrals(canceled).toString());
        canceled.findViewById(R.id.tv_show_all_rcmd).performClick();
        assertEquals("[滨江华府 已失效 1, 东湖中心 待带看 0]", referrals(canceled).toString());
        // For c08 under {100} there is nothing left to reveal, so the button is GONE.
        assertEquals(View.GONE, info("c08", new int[]{100}, "").findViewById(R.id.tv_show_all_rcmd).getVisibility());
    }

    @Test
    public void aSignedReferralOpensItsContract() throws Exception {
        CustomerInfoActivity activity = info("c05", new int[0], "");
        // Position 1 is the first referral under the header; for c05 it carries a contract button.
        View signed = row((RecyclerView) activity.findViewById(R.id.rv_customer_info), 1);
        signed.findViewById(R.id.tv_contract).performClick();
        // The contract click fetches the contract; settling lets the dialog fill before its fields
        // are read.
        Backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> fields = new ArrayList<>();
        for (int id : new int[]{R.id.tv_name, R.id.tv_phone, R.id.tv_time, R.id.tv_room_number, R.id.tv_room_space, R.id.tv_room_price, R.id.tv_room_amount})
            fields.add(((TextView) dialog.findViewById(id)).getText().toString());
        // Space and price keep two decimals, while the amount is printed with grouping commas and
        // none.
        assertEquals("[陈静, 13900000005, 2025-03-28 10:00, 3栋801, 89.00, 15000.00, 1,335,000]", fields.toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The idle runs the dismissal that confirm posted before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // c01's first referral has no contract, so its button is GONE.
        assertEquals(View.GONE, row((RecyclerView) info("c01", new int[0], "").findViewById(R.id.rv_customer_info), 1)
                .findViewById(R.id.tv_contract).getVisibility());
    }

    /**
     * Starts the recommend screen for project p01 with a name and commission text that it shows as
     * given.
     */
    private static RecommandCustomerActivity recommend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommandCustomerActivity.class)
                .putExtra("ID", "p01").putExtra("Name", "滨江华府").putExtra("Commission", "佣金2000元/套");
        return Robolectric.buildActivity(RecommandCustomerActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles first so a submit right after a previous click is not dropped, then settles so the
     * request and any dialog it leads to are complete.
     */
    private static void submit(Activity activity) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_submit).performClick();
        Backend.settle();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Size of the Referrals array in state; each test starts at 10, so 11 means exactly one
     * recommendation was filed.
     */
    private int referralCount() {
        return server.state().getAsJsonArray("Referrals").size();
    }

    @Test
    public void aCustomerPickedFromContactsIsRecommendedOnceAndTheSecondTimeRefused() {
        RecommandCustomerActivity activity = recommend();
        assertEquals("滨江华府", ((TextView) activity.findViewById(R.id.tv_project_name)).getText().toString());
        assertEquals("佣金2000元/套", ((TextView) activity.findViewById(R.id.tv_commission)).getText().toString());
        // Content URI of contact row 7; the cursor below is registered for exactly this URI, which
        // is also the data the pick returns.
        Uri contact = Uri.withAppendedPath(Phone.CONTENT_URI, "7");
        // Only moveToFirst, getString and close are overridden: column 0 gives the name, every
        // other column the formatted number.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? "王五" : "139 1234-5678";
            }

            @Override
            public void close() {
            }
        });
        activity.findViewById(R.id.tv_to_contact).performClick();
        // Picking a contact first asks READ_CONTACTS; granting it leads to an ACTION_PICK on the
        // phone content URI.
        answerPermission(activity, Manifest.permission.READ_CONTACTS, true);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Phone.CONTENT_URI, pick.getData());
        // Returning the contact URI fills the name and the phone, with the spaces and dash of "139
        // 1234-5678" removed to give 13912345678.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("王五", ((TextView) activity.findViewById(R.id.edtName)).getText().toString());
        assertEquals("13912345678", ((TextView) activity.findViewById(R.id.edt_phone_numble)).getText().toString());
        // Female, the self-visit box and a remark are set; the stored referral shows IsTakenBySelf
        // true and the remark, and the new customer is the tenth entry, index 9.
        activity.findViewById(R.id.rbtn_female).performClick();
        activity.findViewById(R.id.cb_visit).performClick();
        fill(activity, R.id.edt_mark, "首付三成");
        submit(activity);

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("推荐成功", dialogText(done, R.id.tv_dialog_title));
        // The newest referral is appended, so it is the last element.
        JsonObject filed = server.state().getAsJsonArray("Referrals").get(referralCount() - 1).getAsJsonObject();
        assertEquals("p01 true 首付三成", filed.get("LaunchProjectID").getAsString() + " " + filed.get("IsTakenBySelf") + " " + filed.get("Remark").getAsString());
        JsonObject customer = server.state().getAsJsonArray("Customers").get(9).getAsJsonObject();
        assertEquals("王五 女 13912345678", customer.get("Name").getAsString() + " " + customer.get("Sex").getAsString() + " " + customer.get("Phone").getAsString());
        done.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.isFinishing());

        // The same name and phone for the same project are refused with the duplicate dialog, and
        // the count stays at 11.
        RecommandCustomerActivity again = recommend();
        fill(again, R.id.edtName, "王五");
        fill(again, R.id.edt_phone_numble, "13912345678");
        fill(again, R.id.edt_mark, "再推一次");
        submit(again);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("该客户已被推荐至此项目，请勿重复推荐", dialogText(refused, R.id.tv_dialog_title));
        assertEquals("该客户已被推荐，请勿重复推荐", dialogText(refused, R.id.tv_dialog_message));
        assertEquals(11, referralCount());
    }

    @Test
    public void aRecommendationNeedsANameAndAValidPhoneAndConfirmsAnEmptyRemark() {
        RecommandCustomerActivity activity = recommend();
        // Validation runs in order, name first and phone second; each failure is a toast and sends
        // no request.
        submit(activity);
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.edtName, "赵六");
        submit(activity);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Reset so the next check cannot pass on the identical toast left by the previous submit.
        ShadowToast.reset();
        // Ten digits is still rejected, and nothing has been filed.
        fill(activity, R.id.edt_phone_numble, "1391234567");
        submit(activity);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(10, referralCount());

        // With a valid phone and an empty remark the screen asks for confirmation first, and
        // cancel files nothing.
        fill(activity, R.id.edt_phone_numble, "13912340000");
        submit(activity);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您还没有填写备注，确定提交吗？", dialogText(confirm, R.id.tv_dialog_message));
        confirm.findViewById(R.id.tv_dialog_cancel).performClick();
        Backend.settle();
        assertEquals(10, referralCount());
        // Submitting again and confirming files the referral and shows the success dialog.
        submit(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Backend.settle();
        assertEquals("推荐成功", dialogText(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        assertEquals(11, referralCount());
    }
}
