package com.belravia.flm.broker.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.belravia.flm.broker.api.http.repository.RoomTypeRepository;
import com.belravia.flm.broker.common.mvp.presenter.AppChecker;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AlbumPresenter;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.core.mvp.presenter.CityPresenter;
import com.belravia.flm.broker.core.mvp.presenter.SearchPresenter;
import com.belravia.flm.broker.core.net.presenter.HomePresenter;
import com.belravia.flm.broker.core.presenter.house.HousePresenter;
import com.belravia.flm.broker.data.db.DatabaseHelper;
import com.belravia.flm.broker.data.model.po.CityPO;
import com.belravia.flm.broker.data.model.po.SearchRecordPO;
import com.belravia.flm.broker.data.model.vo.HomeBannerVO;
import com.belravia.flm.broker.data.model.vo.HomeProjectVO;
import com.belravia.flm.broker.data.model.vo.HotSearchVO;
import com.belravia.flm.broker.data.model.vo.HousePhotoVO;
import com.belravia.flm.broker.data.model.vo.HouseRoomTypeListVO;
import com.belravia.flm.broker.data.model.vo.HouseRoomTypeTagVO;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.data.model.vo.ProjectFilterVO;
import com.belravia.flm.broker.data.model.vo.TabVO;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.contract.BaseView;
import com.google.gson.internal.bind.util.ISO8601Utils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home area's presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private BrokerServer server;

    @Before
    public void start() {
        server = Backend.start();
    }

    private <P extends BasePresenter> P attached(P presenter) {
        presenter.attachView(new BaseView() {
            @Override
            public Context getHostContext() {
                return app;
            }

            @Override
            public void showLoading() {
                shown.add("loading");
            }

            @Override
            public void hideLoading() {
                shown.add("loaded");
            }

            @Override
            public void onError(String msg, int code) {
                shown.add(code + " " + msg);
            }
        });
        return presenter;
    }

    private <T> ResultCallback<T> keep() {
        return answers::add;
    }

    @SuppressWarnings("unchecked")
    private <T> T answer() {
        Backend.settle();
        assertEquals(shown.toString(), 1, answers.size());
        return (T) answers.remove(0);
    }

    private static List<String> names(HomeProjectVO page) {
        List<String> names = new ArrayList<>();
        for (HomeProjectVO.ItemsBean item : page.Result.Items)
            names.add(item.Name);
        return names;
    }

    @Test
    public void projectsOfACityUnderAFilterPageByPage() throws Exception {
        HomePresenter presenter = attached(new HomePresenter());
        presenter.getFilterSections(keep(), "南昌");
        ProjectFilterVO filters = answer();
        assertEquals("区域", filters.Sections.get(0).Name);
        for (ProjectFilterVO.SectionsBean.ValuesBean value : filters.Sections.get(0).Values)
            value.selected = "红谷滩区".equals(value.Value);
        JSONArray filter = presenter.toFilterJson(filters.Sections);
        assertEquals("[{\"Name\":\"区域\",\"Values\":[\"红谷滩区\"]}]", filter.toString());

        presenter.getProjects(keep(), "南昌", filter, 1, 8);
        assertEquals(Arrays.asList("滨江华府", "红谷滩壹号", "滨江花园"), names(answer()));
        assertEquals(Arrays.asList("loading", "loaded"), shown);

        presenter.getProjects(keep(), "南昌", new JSONArray(), 1, 8);
        assertEquals(8, names(answer()).size());
        presenter.getProjects(keep(), "南昌", new JSONArray(), 2, 8);
        assertEquals(2, names(answer()).size());
        presenter.getProjects(keep(), "上海", new JSONArray(), 1, 8);
        assertEquals(Arrays.asList("浦江中心", "徐汇学府"), names(answer()));
    }

    @Test
    public void bannersOutsideTheirWindowAreLeftOutByTheScreensRule() throws Exception {
        HomePresenter presenter = attached(new HomePresenter());
        presenter.getBanners(keep());
        HomeBannerVO banners = answer();
        int active = 0;
        for (HomeBannerVO.ItemsBean item : banners.Items) {
            // HomeFragment.loadBanners: parsed with ISO8601Utils, kept strictly inside the window
            long start = ISO8601Utils.parse(item.StartDateTime, new ParsePosition(0)).getTime();
            long end = ISO8601Utils.parse(item.EndDateTime, new ParsePosition(0)).getTime();
            if (System.currentTimeMillis() > start && System.currentTimeMillis() < end)
                active++;
        }
        assertEquals(4, banners.Items.size());
        assertEquals(2, active);
    }

    @Test
    public void searchFindsNamesAndNothingForAnUnknownWord() {
        SearchPresenter presenter = attached(new SearchPresenter(app));
        presenter.searchProjects(keep(), "花园", 1, 5);
        assertEquals(Arrays.asList("学府花园", "滨江花园"), names(answer()));
        presenter.searchProjects(keep(), "没有这个楼盘", 1, 5);
        assertTrue(names(answer()).isEmpty());
        presenter.loadHotSearch(keep());
        HotSearchVO hot = answer();
        assertEquals("滨江", hot.getWords().get(0).getName());
    }

    @Test
    public void theSearchHistoryKeepsEachWordOnceNewestFirstUntilDeleted() {
        SearchPresenter presenter = new SearchPresenter(app);
        presenter.saveSearchRecord("滨江");
        presenter.saveSearchRecord("学府");
        presenter.saveSearchRecord("滨江");
        List<String> words = new ArrayList<>();
        for (SearchRecordPO record : presenter.getSearchRecords())
            words.add(record.getKeyword());
        assertEquals(Arrays.asList("滨江", "学府"), words);
        presenter.deleteSearchRecord("滨江");
        presenter.deleteSearchRecord("不在记录里");
        assertEquals(1, presenter.getSearchRecords().size());
        assertEquals("学府", presenter.getSearchRecords().get(0).getKeyword());
    }

    @Test
    public void citiesAreFetchedOnceThenAnsweredFromTheCityTable() throws Exception {
        CityPresenter presenter = attached(new CityPresenter(app));
        presenter.fetchCities(keep());
        CityPO fetched = answer();
        assertEquals(3, fetched.Cities.size());
        assertEquals(3, DatabaseHelper.getInstance(app).dao(CityPO.CitiesBean.class).countOf());
        server.state().getAsJsonArray("Cities").remove(0);
        presenter.fetchCities(keep());
        CityPO cached = answer();
        assertEquals(3, cached.Cities.size());
        assertEquals("南昌", cached.Cities.get(1).Name);
        assertEquals("N", cached.Cities.get(1).Group);
    }

    @Test
    public void detailsPhotosByTagAndRoomTypesWithTheirTags() {
        HousePresenter house = attached(new HousePresenter());
        house.getProjectDetails(keep(), "p01");
        ProjectDetailsVO details = answer();
        assertEquals("滨江华府", details.Result.ProjectData.Name);
        assertEquals("h01", details.Result.ProjectData.House.ID);
        assertEquals(2, details.Result.ProjectData.RoomTypes.size());
        house.getProjectDetails(keep(), "p99");
        Backend.settle();
        assertTrue(answers.isEmpty());
        assertTrue(shown.toString(), shown.get(shown.size() - 1).startsWith("404 "));

        AlbumPresenter album = attached(new AlbumPresenter());
        album.fetchPhotos(keep(), "h01");
        HousePhotoVO photos = answer();
        assertFalse(photos.Result.Items.isEmpty());
        for (HousePhotoVO.ItemsBean photo : photos.Result.Items)
            assertFalse(photo.PhotoTags.get(0).Name.isEmpty());
        List<TabVO> tabs = Arrays.asList(new TabVO("效果图", true), new TabVO("实景图", false));
        album.markSelected(tabs, 1);
        assertFalse(tabs.get(0).selected);
        assertTrue(tabs.get(1).selected);

        RoomTypeRepository roomTypes = attached(new RoomTypeRepository());
        roomTypes.getRoomTypeList(keep(), new ArrayList<>(Arrays.asList("rt02", "rt01")));
        HouseRoomTypeListVO list = answer();
        assertEquals("B户型", list.Result.Items.get(0).RoomType.Name);
        assertEquals(133500000, list.Result.Items.get(1).RoomType.Amount);
        roomTypes.getRoomTypeTags(keep(), "rt01");
        HouseRoomTypeTagVO tags = answer();
        assertEquals("南北通透", tags.Result.Items.get(0).Name);
    }

    @Test
    public void aMapAppCountsWhenItCanBeStarted() {
        AppChecker checker = new AppChecker(app);
        assertFalse(checker.isAppInstalled("com.tencent.map"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.map";
        info.activityInfo.name = "com.tencent.map.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.map"), info);
        assertTrue(checker.isAppInstalled("com.tencent.map"));
        assertFalse(checker.isAppInstalled("com.baidu.BaiduMap"));
    }
}
