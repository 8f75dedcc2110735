/*
 * Drives the home screens under Robolectric against a BrokerServer and checks views, started
 * intents, toasts, dialogs and popups. Every activity is started through start(), which records
 * its controller so close() can tear all of them down. open() starts the screen from the intent
 * the app last asked for, so a flow across screens is a chain of next() and open() calls. Lists
 * and layouts fill asynchronously, so helpers poll with Backend.await until a row or text appears,
 * and click() idles and settles after each press. Location tests set the broker.location system
 * property, which close() clears.
 */
package com.belravia.flm.broker.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.location.CityPrefs;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.home.ProjectDetailsActivity;
import com.belravia.flm.broker.view.activity.home.SearchActivity;
import com.belravia.flm.broker.view.activity.home.SearchResultActivity;
import com.belravia.flm.broker.view.widget.popup.NavigationPopupWindow;
import com.belravia.flm.broker.view.widget.popup.SharePopup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs, each driven through its real screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity a test started, in start order; close() destroys each, and the
     * search test takes the last one to pause and resume its screen.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private BrokerServer server;

    @Before
    public void signIn() {
        server = Backend.start();
        Backend.signIn();
    }

    /** Screens left alive would keep their bus subscriptions and location listeners for the next test. */
    @After
    public void close() {
        // Cleared so a location set by one test does not reach the next.
        System.clearProperty("broker.location");
        for (ActivityController<?> controller : started)
            controller.pause().stop().destroy();
    }

    private <A extends Activity> A start(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        Backend.settle();
        return controller.get();
    }

    /** Opens the screen the app last asked for, as Android would. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        // Class.forName on the component name turns the recorded intent into a real start of that
        // screen, extras included.
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private MainActivity home() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Drains the intents queued while the home screen started, so a later next() reports only
        // what the test's own actions started.
        next();
        return main;
    }

    /** The last screen the app asked for since the previous call, permission requests aside (Robolectric gives the newest first). */
    private Intent next() {
        Intent intent, newest = null;
        // Robolectric hands out the newest intent first, so the first non-permission one seen is
        // kept and the loop goes on only to empty the queue. Null means only permission requests,
        // or nothing at all, were started.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null)
            if (newest == null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()))
                newest = intent;
        return newest;
    }

    private static void click(View view) {
        view.performClick();
        // The idle runs work the click posted, and the settle lets any request it started finish,
        // before the caller reads the outcome.
        ShadowLooper.idleMainLooper();
        Backend.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    private static View search(View root, String text) {
        // Depth-first in child order, checking a view before its children; only exact text
        // equality counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = search(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The view showing this text, once a layout has put it there. */
    private static View shown(View root, String text) {
        // Searched once inside the condition and again to return the view it found.
        Backend.await(() -> search(root, text) != null);
        return search(root, text);
    }

    private static List<String> texts(ViewGroup parent, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // With id 0 the children themselves are read, as for tag rows and hot-word flows;
            // otherwise the view with that id inside each child. Children that are not TextViews
            // are skipped.
            View child = id == 0 ? parent.getChildAt(i) : parent.getChildAt(i).findViewById(id);
            if (child instanceof TextView)
                texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }

    /** Waits until the views under parent (their id views, or themselves for 0) show these texts. */
    private static void shows(ViewGroup parent, int id, String... expected) {
        // Polled instead of asserted once because the views may not be bound yet; the texts must
        // match in order and count.
        Backend.await(() -> Arrays.asList(expected).equals(texts(parent, id)));
    }

    /** The row at position once it shows the text (any row when null): the list may still be loading or laying out. */
    private static View row(final RecyclerView list, final int position, final String text) {
        Backend.await(() -> {
            // Scrolling and idling inside the condition repeats them on every poll, so a list
            // still receiving data is laid out again.
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // findViewHolderForAdapterPosition is null until the position is laid out; the text
            // check also makes the wait last until new data is bound, as after a pull-to-refresh.
            return holder != null && (text == null || search(holder.itemView, text) != null);
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the footer, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // The last adapter position is the footer item.
        row(list, list.getAdapter().getItemCount() - 1, null);
        Backend.settle();
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The private mListener is called directly to run the refresh a drag would start.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Backend.settle();
    }

    private Activity details(String projectId) {
        return start(ProjectDetailsActivity.class, new Intent(app, ProjectDetailsActivity.class).putExtra("houseId", projectId));
    }

    @Test
    public void theHomeListPagesTheCitysProjectsRefreshesAndOpensOrRaisesARow() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_Estate);
        assertEquals("南昌", text(main, R.id.tv_city));
        assertEquals("banner, title, 8 rows, load-more footer", 11, list.getAdapter().getItemCount());
        // Position 2 is the first project row, after the banner at 0 and the title at 1.
        row(list, 2, "滨江华府");

        // Showing the footer fetches the second page: two more projects make 10 rows, and with
        // banner, title and footer 13 items, the footer at 12 showing the no-more text.
        scrollToEnd(list);
        row(list, 12, app.getString(R.string.no_more_data));
        assertEquals(13, list.getAdapter().getItemCount());

        // The first project is renamed in state; after scrolling back to the top, a refresh
        // reloads the first page only, back to 11 items with the new name.
        server.state().getAsJsonArray("Projects").get(0).getAsJsonObject().addProperty("Name", "滨江华府二期");
        row(list, 0, null);
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
        row(list, 2, "滨江华府二期");
        assertEquals(11, list.getAdapter().getItemCount());

        View second = row(list, 3, "学府花园");
        // A long press raises the recommend bar on that row; its button starts the recommend
        // screen for p02, while a plain click on the first project opens its details with houseId
        // p01.
        second.performLongClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_recommand).getVisibility());
        click(second.findViewById(R.id.tv_recommand));
        assertEquals("p02", next().getStringExtra("ID"));
        click(row(list, 2, "滨江华府二期"));
        Intent opened = next();
        assertEquals(ProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p01", opened.getStringExtra("houseId"));
    }

    @Test
    public void onlyBannersInTheirWindowShowATapOpensTheAppLinkOrTheWebPageAndNoneLeavesTheFallback() throws Exception {
        MainActivity main = home();
        // The banner ViewPager is the first child of row 0.
        ViewPager banners = (ViewPager) ((ViewGroup) row((RecyclerView) main.findViewById(R.id.rv_Estate), 0, null)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());

        // The first banner carries an app link; starting MainActivity with it opens the project
        // details for p01.
        click(banners.getChildAt(0));
        Intent link = next();
        assertEquals("flmbroker://ProjectItem/p01", link.getDataString());
        start(MainActivity.class, link);
        assertEquals("p01", next().getStringExtra("houseId"));

        // The second carries a web page, passed as the Url extra built on the server's base URL.
        click(banners.getChildAt(1));
        Intent web = next();
        assertEquals(server.url() + "App/promotion.html", web.getStringExtra("Url"));

        // Giving every banner an EndDateTime that has passed and refreshing leaves the pager
        // empty, and its parent falls back to the banner_bg background.
        for (JsonElement banner : server.state().getAsJsonArray("Banners"))
            banner.getAsJsonObject().addProperty("EndDateTime", "2020-12-31T23:59:59+08:00");
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
        assertEquals("no stale page to tap", 0, banners.getAdapter().getCount());
        assertEquals(R.mipmap.banner_bg, shadowOf(((View) banners.getParent()).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theFilterPopupShowsTheServersSectionsResetsAndAChangeReloadsTheList() {
        MainActivity main = home();
        click(main.findViewById(R.id.iv_filter));
        // The filter opens as a popup whose sections come from the server, so shown() waits for
        // their headings.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View grid = popup.getContentView();
        shown(grid, "区域");
        shown(grid, "特色");

        click(shown(grid, "东湖区"));
        // Selection is read through isSelected; reset clears it, which is awaited because the grid
        // may redraw.
        assertTrue(shown(grid, "东湖区").isSelected());
        click(grid.findViewById(R.id.tv_reset));
        Backend.await(() -> !shown(grid, "东湖区").isSelected());

        // Choosing one district and confirming closes the popup, restores full window alpha and
        // reloads the list with that district's three projects, 6 items in all.
        click(shown(grid, "红谷滩区"));
        click(grid.findViewById(R.id.tv_confirm));
        assertFalse(popup.isShowing());
        RecyclerView list = main.findViewById(R.id.rv_Estate);
        row(list, 4, "滨江花园");
        assertEquals("banner, title, the 3 projects of 红谷滩区, footer", 6, list.getAdapter().getItemCount());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void aLocatedCityOtherThanTheSavedOneAsksToSwitch() {
        // The property is latitude, longitude and city name. The located city differs from the
        // saved one and location is already granted, so the switch dialog appears.
        System.setProperty("broker.location", "31.23,121.47,上海市");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前城市为上海市", ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());

        // Confirming saves the shorter name shown in the assertion and reloads the list for that
        // city.
        click(ask.findViewById(R.id.tv_dialog_confirm));
        assertFalse(ask.isShowing());
        assertEquals("上海", CityPrefs.getCity(app));
        assertEquals("上海", text(main, R.id.tv_city));
        row((RecyclerView) main.findViewById(R.id.rv_Estate), 2, "浦江中心");
    }

    @Test
    public void aCityPickedFromTheGroupedListBringsBackTheHomeListOfThatCity() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_city));
        // The city button starts a picker screen, followed here with open().
        Activity pick = open(next());
        RecyclerView cities = pick.findViewById(R.id.rv_city);
        // Four entries: the located city first, then the three cities from the server.
        Backend.await(() -> texts(cities, 0).size() == 4);
        assertEquals("after the located city", Arrays.asList("北京", "南昌", "上海"), texts(cities, 0).subList(1, 4));
        // A positive top decoration height means the item decoration drew a group band above that
        // row.
        assertTrue("a group band above each letter", cities.getLayoutManager().getTopDecorationHeight(shown(cities, "上海")) > 0);

        // Picking finishes the picker and updates the saved city and the home title; the reloaded
        // list has two rows plus banner, title and footer.
        click(shown(cities, "上海"));
        assertTrue(pick.isFinishing());
        assertEquals("上海", CityPrefs.getCity(app));
        assertEquals("上海", text(main, R.id.tv_city));
        RecyclerView list = main.findViewById(R.id.rv_Estate);
        row(list, 3, "徐汇学府");
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void searchOffersHotWordsKeepsAndDeletesTheHistoryAndRefusesAnEmptyWord() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_to_search));
        Activity search = open(next());
        // Hot words come from the server; the recent-search heading stays GONE while there is no
        // history.
        shows(search.findViewById(R.id.search_hot_fl), 0, "滨江", "花园", "学府", "中心");
        assertEquals(View.GONE, search.findViewById(R.id.tv_recent_search).getVisibility());

        // An empty box gives a toast and starts nothing, so next() is null.
        click(search.findViewById(R.id.tv_search));
        assertEquals(app.getString(R.string.customer_search_null), ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((TextView) search.findViewById(R.id.edt_search)).setText("花园");
        // A typed word and a tapped hot word both start SearchResultActivity with the word in the
        // Search extra.
        click(search.findViewById(R.id.tv_search));
        assertEquals("花园", next().getStringExtra("Search"));
        click(shown(search.findViewById(R.id.search_hot_fl), "学府"));
        Intent results = next();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("学府", results.getStringExtra("Search"));

        ActivityController<?> controller = started.get(started.size() - 1);
        // Pausing and resuming the search screen makes it reload the history, newest first.
        controller.pause().resume();
        RecyclerView history = search.findViewById(R.id.search_record_rv);
        shows(history, R.id.tv_keyword, "学府", "花园");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_recent_search).getVisibility());
        // Deleting the top word and resuming again leaves only the other.
        click(history.getChildAt(0).findViewById(R.id.iv_delete));
        controller.pause().resume();
        shows(history, R.id.tv_keyword, "花园");
    }

    @Test
    public void searchResultsComeInPagesARowOpensItsDetailsAndANewSearchDropsTheRaisedRow() throws Exception {
        // Two copies of the third project, renamed and given Weight 1, add matches so the results
        // need a second page: five rows first, six after the footer is shown.
        for (String name : new String[]{"湖景一期", "湖景二期"}) {
            JsonObject copy = server.state().getAsJsonArray("Projects").get(2).getAsJsonObject().deepCopy();
            copy.addProperty("ID", name);
            copy.addProperty("Name", name);
            copy.addProperty("Weight", 1);
            server.state().getAsJsonArray("Projects").add(copy);
        }
        Activity results = start(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("Search", "湖"));
        RecyclerView list = results.findViewById(R.id.search_result_rv);
        assertEquals("5 rows and the load-more footer", 6, list.getAdapter().getItemCount());
        scrollToEnd(list);
        row(list, 6, app.getString(R.string.no_more_data));
        assertEquals(7, list.getAdapter().getItemCount());

        click(row(list, 0, "东湖中心"));
        assertEquals("p03", next().getStringExtra("houseId"));

        // A row raised by a long press does not survive a new search; the list is rebuilt to one
        // row and the footer.
        View second = row(list, 1, null);
        second.performLongClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_recommand).getVisibility());
        ((TextView) results.findViewById(R.id.edt_search)).setText("西湖");
        click(results.findViewById(R.id.tv_search));
        row(list, 0, "西湖雅苑");
        assertEquals("a new search drops the raised row: 1 row and the footer", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void projectDetailsShowTheProjectAndLeadToCallShareRecommendMapAlbumAndRuleOnceLoaded() throws Exception {
        // start() settles, so the project's fields are read right after the screen is built.
        Activity screen = details("p01");
        assertEquals("滨江华府", text(screen, R.id.tv_name));
        assertEquals("15000元/㎡", text(screen, R.id.tv_price));
        assertEquals(Arrays.asList("地铁沿线", "精装修"), texts((ViewGroup) screen.findViewById(R.id.ll_tag), 0));
        assertEquals("红谷滩区赣江中大道1号", text(screen, R.id.tv_house_address));
        assertEquals("成交总价1.5%", text(screen, R.id.tv_commission));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_room_type)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.ll_phone_number));
        // The call button asks for CALL_PHONE; the test grants it on the shadow and passes the
        // result to onRequestPermissionsResult itself, which ends in ACTION_DIAL with the
        // project's number.
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        shadowOf(screen).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0791-88880000", dial.getDataString());

        click(screen.findViewById(R.id.iv_share));
        // Share opens a SharePopup; with no matching app installed, the chosen target gives a
        // toast instead.
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share instanceof SharePopup && share.isShowing());
        click(share.getContentView().findViewById(R.id.tv_share_wechat));
        assertEquals("no WeChat app here", app.getString(R.string.popup_share_no_wechat), ShadowToast.getTextOfLatestToast());

        // The remaining entries each start one screen, checked by class name or extra: recommend,
        // map, album with house id h01, and the rule with its HTML content.
        click(screen.findViewById(R.id.tv_recommand));
        Intent recommend = next();
        assertTrue(recommend.getComponent().getClassName().endsWith("RecommandCustomerActivity"));
        assertEquals("p01", recommend.getStringExtra("ID"));
        click(screen.findViewById(R.id.ll_house_address));
        assertTrue(next().getComponent().getClassName().endsWith("ProjectMapActivity"));
        click(screen.findViewById(R.id.iv_head));
        assertEquals("h01", next().getStringExtra("houseId"));
        click(screen.findViewById(R.id.tv_project_rule));
        assertTrue(next().getStringExtra("RuleContent").startsWith("<p>1. 客户到访前须在本应用报备。"));

        // For a project the server does not have, none of the four buttons starts anything.
        Activity gone = details("p99");
        for (int id : new int[]{R.id.iv_head, R.id.iv_share, R.id.ll_phone_number, R.id.ll_house_address})
            click(gone.findViewById(id));
        assertNull("a project the server does not have leads nowhere", next());
    }

    @Test
    public void theAlbumGroupsThePhotosByTagAndATabJumpsToItsGroupAndMayBeEmpty() throws Exception {
        click(details("p01").findViewById(R.id.iv_head));
        Activity album = open(next());
        ViewPager photos = album.findViewById(R.id.viewpager_photo);
        RecyclerView tabs = album.findViewById(R.id.rv_tab);
        // Eight photos are paged, the one whose tag has no group left out, and six tabs name the
        // groups; the title shows the group and the place within it.
        assertEquals("the 户型图 photo has no group", 8, photos.getAdapter().getCount());
        shows(tabs, 0, "效果图", "实景图", "配套图", "样板间", "位置图", "规划图");
        assertEquals("效果图(1/2)", text(album, R.id.tvTitle));

        // A tab jumps the pager to its group's first photo, index 5, and selects that tab.
        click(shown(tabs, "样板间"));
        assertEquals(5, photos.getCurrentItem());
        assertEquals("样板间(1/1)", text(album, R.id.tvTitle));
        Backend.await(() -> shown(tabs, "样板间").isSelected());
        // Moving the pager to index 3 updates the title as well, so the title follows the pager
        // and not only the tabs.
        photos.setCurrentItem(3);
        assertEquals("实景图(2/2)", text(album, R.id.tvTitle));

        click(details("p03").findViewById(R.id.iv_head));
        Activity none = open(next());
        // p03's album opens with an empty pager.
        assertEquals("a house without photos", 0, ((ViewPager) none.findViewById(R.id.viewpager_photo)).getAdapter().getCount());
    }

    @Test
    public void roomTypesPageWithTheirTagsAndAPictureCanBeSaved() throws Exception {
        Activity screen = details("p01");
        RecyclerView cards = screen.findViewById(R.id.rv_room_type);
        // Waits for both card views before clicking the second one.
        Backend.await(() -> cards.getChildCount() == 2);
        click(cards.getChildAt(1));
        // Opened at the second type, the screen shows its fields and page 2 of 2; paging back to 0
        // switches every field, tags included.
        Activity types = open(next());
        assertEquals("B户型", text(types, R.id.tv_room_type));
        assertEquals("总价： 约192万", text(types, R.id.tv_room_price));
        assertEquals("均价： 15000元/m²", text(types, R.id.tv_room_average_price));
        assertEquals("户型： 四室两厅两卫", text(types, R.id.tv_room_size));
        assertEquals("2/2", text(types, R.id.tv_photo_page));
        ViewPager pager = types.findViewById(R.id.room_type_photo);
        pager.setCurrentItem(0);
        Backend.settle();
        assertEquals("A户型", text(types, R.id.tv_room_type));
        assertEquals(Arrays.asList("南北通透", "主卧带卫"), texts((ViewGroup) types.findViewById(R.id.ll_room_type_tag), R.id.tv_room_type_tag));

        // A long press offers saving; confirm writes the picture, shows a toast and broadcasts a
        // media scan, whose file path is checked to exist and hold bytes.
        pager.getChildAt(0).performLongClick();
        Dialog save = ShadowDialog.getLatestDialog();
        click(save.findViewById(R.id.tv_confirm));
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(save.isShowing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue("the picture is on the device", new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void theMapShowsTheProjectAndNavigationNeedsAMapApp() throws Exception {
        click(details("p01").findViewById(R.id.ll_house_address));
        Activity map = open(next());
        // The map's first overlay is the project's marker at the expected coordinates.
        MarkerOptions marker = (MarkerOptions) ((MapView) map.findViewById(R.id.mapview)).getMap().getOverlays().get(0);
        assertEquals(28.68, marker.getPosition().latitude, 0);
        assertEquals(115.86, marker.getPosition().longitude, 0);
        assertEquals("滨江华府", text(map, R.id.tv_project_name));
        assertEquals("红谷滩区赣江中大道1号", text(map, R.id.tv_project_address));

        // With no map app resolvable, navigation gives a toast.
        click(map.findViewById(R.id.iv_nav));
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());

        // Registering a launcher activity for one map package makes only that app's option visible
        // in the navigation popup.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.map";
        info.activityInfo.name = "com.tencent.map.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.map"), info);
        click(map.findViewById(R.id.iv_nav));
        PopupWindow nav = shadowOf(app).getLatestPopupWindow();
        assertTrue(nav instanceof NavigationPopupWindow && nav.isShowing());
        assertEquals(View.VISIBLE, nav.getContentView().findViewById(R.id.tv_nav_tencent).getVisibility());
        assertEquals(View.GONE, nav.getContentView().findViewById(R.id.tv_nav_baidu).getVisibility());
    }

    @Test
    public void theCommissionRulePageShowsTheRule() throws Exception {
        click(details("p01").findViewById(R.id.tv_project_rule));
        Activity rule = open(next());
        assertEquals("推荐规则", text(rule, R.id.tvTitle));
        WebView page = rule.findViewById(R.id.webView);
        // The rule is loaded as data with a base URL, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("报备有效期30天"));
    }

    // the rules the city switch rests on
    @Test
    public void theSwitchIsAskedOnlyForAnotherCityKeepsANameWithoutTheSuffixWholeAndAnUnservedCityEndsTheList() {
        // The saved name equals the located one with its last character dropped, so no dialog
        // appears.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CityPrefs.saveCity(app, "上海");
        System.setProperty("broker.location", "31.23,121.47,上海市");
        home();
        assertNull(ShadowDialog.getLatestDialog());

        // This located name is saved whole rather than shortened.
        System.setProperty("broker.location", "22.28,114.16,香港特别行政区");
        MainActivity main = home();
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_dialog_confirm));
        assertFalse(ask.isShowing());
        assertEquals("香港特别行政区", CityPrefs.getCity(app));
        assertEquals("香港特别行政区", text(main, R.id.tv_city));
        Backend.await(() -> ((RecyclerView) main.findViewById(R.id.rv_Estate)).getAdapter().getItemCount() == 3); // served by no one (Result null): banner, title, footer
    }

    // refused permissions
    @Test
    public void aRefusedLocationIsToldAndARefusedPhoneLeadsToTheAppSettings() {
        // granted storage: Android answers a second request made while the main screen's own is open with nothing
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = home();
        // The last request must be for location; denying it through onRequestPermissionsResult
        // gives a toast.
        ShadowActivity.PermissionsRequest location = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, location.requestedPermissions[0]);
        main.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开定位权限", ShadowToast.getTextOfLatestToast());

        Activity screen = details("p01");
        click(screen.findViewById(R.id.ll_phone_number));
        ShadowActivity.PermissionsRequest phone = shadowOf(screen).getLastRequestedPermission();
        // A denied phone permission starts nothing and shows an alert pointing to the app
        // settings.
        screen.onRequestPermissionsResult(phone.requestCode, phone.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("应用设置"));
    }

    // a blank keyword, on the paths the search job's test does not take
    @Test
    public void aBlankKeywordIsRefusedFromTheKeyboardAndOnTheResultsScreenWhichKeepsItsWord() throws Exception {
        Activity search = start(SearchActivity.class, new Intent(app, SearchActivity.class));
        ((TextView) search.findViewById(R.id.edt_search)).setText("  ");
        ((TextView) search.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = start(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("Search", "花园"));
        TextView box = results.findViewById(R.id.edt_search);
        box.setText("  ");
        click(results.findViewById(R.id.tv_search));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three refusals: the keyboard search on the search screen, then the button and the
        // keyboard on the results screen; each gives the empty-word toast and none starts a
        // screen.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.customer_search_null), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // The list still holds the earlier word's three rows after the refusals, and after a
        // refresh.
        assertEquals("the results stay", 3, ((RecyclerView) results.findViewById(R.id.search_result_rv)).getAdapter().getItemCount());
        pullToRefresh((SwipeRefreshLayout) results.findViewById(R.id.swipeRefreshLayout));
        assertEquals("a refresh searches 花园 again", 3, ((RecyclerView) results.findViewById(R.id.search_result_rv)).getAdapter().getItemCount());
    }
}
