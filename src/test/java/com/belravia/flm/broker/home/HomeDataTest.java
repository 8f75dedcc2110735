/*
 * Checks two local tables through presenters under Robolectric: the search history kept by
 * SearchPresenter and the city list CityPresenter stores after fetching from BrokerServer.
 * Presenters get an anonymous BaseView whose errors are recorded in shown. Results come through a
 * ResultCallback that appends to answers, which answer() drains one at a time after settling.
 */
package com.belravia.flm.broker.home;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.core.mvp.presenter.CityPresenter;
import com.belravia.flm.broker.core.mvp.presenter.SearchPresenter;
import com.belravia.flm.broker.data.db.DatabaseHelper;
import com.belravia.flm.broker.data.model.po.CityPO;
import com.belravia.flm.broker.data.model.po.SearchRecordPO;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.contract.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;

/** The home area's own tables: the search history, and the city list kept after its first fetch. */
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

    /**
     * Errors are recorded as "code msg" so answer() can print them when no result arrived.
     */
    private <P extends BasePresenter> P attached(P presenter) {
        presenter.attachView(new BaseView() {
            @Override
            public Context getHostContext() {
                return app;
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
        // Exactly one answer is expected per call; the assertion message is the error list, so a
        // failed fetch reports its code and text instead of only a size mismatch.
        assertEquals(shown.toString(), 1, answers.size());
        return (T) answers.remove(0);
    }

    @Test
    public void theSearchHistoryKeepsEachWordOnceNewestFirstUntilDeleted() {
        SearchPresenter presenter = new SearchPresenter(app);
        presenter.saveSearchRecord("滨江");
        presenter.saveSearchRecord("学府");
        // Saving an existing word again moves it to the front instead of adding a duplicate, so
        // the list is newest first.
        presenter.saveSearchRecord("滨江");
        List<String> words = new ArrayList<>();
        for (SearchRecordPO record : presenter.getSearchRecords())
            words.add(record.getKeyword());
        assertEquals(Arrays.asList("滨江", "学府"), words);
        presenter.deleteSearchRecord("滨江");
        // Deleting a word that is not stored changes nothing.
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
        // Removing a city from the server after the first fetch shows the second answer comes from
        // the table: it still has all three, in the stored order and with the group letter.
        server.state().getAsJsonArray("Cities").remove(0);
        presenter.fetchCities(keep());
        CityPO cached = answer();
        assertEquals(3, cached.Cities.size());
        assertEquals("南昌", cached.Cities.get(1).Name);
        assertEquals("N", cached.Cities.get(1).Group);
    }
}
