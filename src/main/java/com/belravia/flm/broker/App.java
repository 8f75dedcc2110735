/*
 * Starts the app's own services in initEngineManager: the remembered backend choice is applied
 * first, then the WeChat API is created and registered under WX_APP_ID, then a receiver for
 * connectivity changes is installed.
 */
package com.belravia.flm.broker;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.belravia.flm.broker.application.BaseApplication;
import com.belravia.flm.broker.common.store.EnvironmentSwitcher;
import com.belravia.flm.broker.event.state.NetworkStateEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: BaseApplication's set-up, then the app's own services.
 */
public class App extends BaseApplication {

    /** The WeChat app id the app is registered under. */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * Shared WeChat API handle, null until initEngineManager has run.
     */
    public static IWXAPI wxApi;

    @Override
    public void initEngineManager(Context context) {
        // Runs first so that ApiConfig already holds the saved backend choice when later code
        // calls the backend.
        EnvironmentSwitcher.restore(context);
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        registerReceiver(new NetworkStateEvent.Receiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
