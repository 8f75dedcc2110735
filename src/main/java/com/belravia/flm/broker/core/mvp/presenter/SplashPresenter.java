/*
 * Fetches two static JSON files relative to the request base, the app version info and the cover
 * list. Each answer goes unchanged to its own callback.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.AdvertisementVO;
import com.belravia.flm.broker.data.model.vo.AppInfoVO;

/**
 * The start: the latest version of the app, and the covers.
 */
public class SplashPresenter extends BasePresenter {

    public void fetchAppInfo(ResultCallback<AppInfoVO> callback) {
        get("App/version.json", null, AppInfoVO.class, callback);
    }

    public void fetchCovers(ResultCallback<AdvertisementVO> callback) {
        get("App/covers.json", null, AdvertisementVO.class, callback);
    }
}
