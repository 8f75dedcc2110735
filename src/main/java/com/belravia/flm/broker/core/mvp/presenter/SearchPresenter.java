/*
 * Keeps the search history in the local record table and runs project searches on the server.
 * saveSearchRecord deletes every row with the same keyword before inserting, and getSearchRecords
 * sorts by descending id, so a repeated keyword moves to the top instead of showing twice. Page
 * results pass through a wrapper that hides the view's loading first.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.db.DatabaseHelper;
import com.belravia.flm.broker.data.model.po.SearchRecordPO;
import com.belravia.flm.broker.data.model.vo.HomeProjectVO;
import com.belravia.flm.broker.data.model.vo.HotSearchVO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Project search: the hot words, the results page by page, and the search history kept on the
 * device (newest first, each keyword once).
 */
public class SearchPresenter extends BasePresenter {

    public SearchPresenter(Context context) {
        super(context);
    }

    /**
     * The dao is looked up from the singleton helper on every use; nothing is held between calls.
     */
    private Dao<SearchRecordPO, Integer> records() {
        return DatabaseHelper.getInstance(context()).dao(SearchRecordPO.class);
    }

    public List<SearchRecordPO> getSearchRecords() {
        try {
            // The order rests on the id column, not on gmtCreate, which is only stored text.
            return records().queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the keyword to the top of the history. */
    public void saveSearchRecord(String keyword) {
        deleteSearchRecord(keyword);
        SearchRecordPO record = new SearchRecordPO();
        record.setKeyword(keyword);
        // The time is kept as text with a 24-hour clock, year first, down to seconds. The fixed
        // locale keeps the digits the same whatever the device language is.
        record.setGmtCreate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        try {
            records().create(record);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteSearchRecord(String keyword) {
        try {
            Map<String, Object> where = Collections.<String, Object>singletonMap("keyword", keyword);
            // Every row whose keyword equals the given one is removed, so any duplicates go
            // together.
            records().delete(records().queryForFieldValuesArgs(where));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void loadHotSearch(ResultCallback<HotSearchVO> callback) {
        get("api/HotSearch", null, HotSearchVO.class, callback);
    }

    /** The view shows its spinner until the page arrives. */
    public void searchProjects(final ResultCallback<HomeProjectVO> callback, String keyword, int pageIndex, int pageSize) {
        view.showLoading();
        Map<String, Object> query = new HashMap<>();
        query.put("keyword", keyword);
        query.put("page", pageIndex);
        query.put("pageSize", pageSize);
        get("api/Projects", query, HomeProjectVO.class, new ResultCallback<HomeProjectVO>() {
            @Override
            public void onSuccess(HomeProjectVO data) {
                view.hideLoading();
                callback.onSuccess(data);
            }
        });
    }
}
