/*
 * Answers the city list from the local city table whenever it has rows, and otherwise asks the
 * server once and stores the answer so later calls stay local. Both paths share one dao, and the
 * cached answer is posted to the main looper instead of being handed over at once.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.db.DatabaseHelper;
import com.belravia.flm.broker.data.model.po.CityPO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * The cities to choose from: fetched once, then kept in the city table and answered from there.
 */
public class CityPresenter extends BasePresenter {

    public CityPresenter(Context context) {
        super(context);
    }

    public void fetchCities(final ResultCallback<CityPO> callback) {
        final Dao<CityPO.CitiesBean, Integer> dao = DatabaseHelper.getInstance(context()).dao(CityPO.CitiesBean.class);
        try {
            final CityPO cached = new CityPO();
            cached.Cities = dao.queryForAll();
            // An empty table, as on a first run, falls through to the request; a table that has
            // rows is never refreshed by this method.
            if (!cached.Cities.isEmpty()) {
                // answered later, like an answer of the server
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If the view is null when the post runs, the cached list is not delivered
                        // at all.
                        if (view != null)
                            callback.onSuccess(cached);
                    }
                });
                return;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        get("api/Cities", null, CityPO.class, new ResultCallback<CityPO>() {
            @Override
            public void onSuccess(CityPO data) {
                try {
                    // The rows are stored before the callback, so a failing insert throws out of
                    // onSuccess and the caller gets nothing.
                    dao.create(data.Cities);
                } catch (SQLException e) {
                    throw new IllegalStateException(e);
                }
                callback.onSuccess(data);
            }
        });
    }
}
