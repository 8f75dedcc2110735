/*
 * Hosts the Cordova web view that loads launchUrl, and adds native work around it: version checks,
 * push tracking and forwarding of share results. Setup happens in init(), which the Cordova base
 * class runs while building the web view. There the activity is pushed onto MyActivityManager,
 * registered on EventBus, starts a version query and may open the notification screen. A version
 * query is skipped while an update download is active or once LoginHelper.mVersion holds a result,
 * and network-change events retry it. onDestroy undoes the EventBus registration and the
 * activity-stack entry.
 */
package com.belravia.flm.broker;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.aizatao.api.model.Version;
import com.cowx.plugin.xgpush.XGPushHelper;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.dramerix.androidwidget.systembartint.SystemBarTintManager;
import com.dramerix.androidwidget.utils.Global;
import com.dramerix.androidwidget.utils.LogEx;
import com.dramerix.androidwidget.utils.MyActivityManager;
import com.dramerix.androidwidget.utils.MyLayoutAdapter;
import com.dramerix.androidwidget.utils.os.OSUtil;
import com.dramerix.androidwidget.version.AppUpdateHelper;
import com.dramerix.androidwidget.version.AppUpdateService;
import com.belravia.flm.broker.business.QueryVersionBusiness;
import com.belravia.flm.broker.event.result.TencentShareEvent;
import com.belravia.flm.broker.event.state.NetworkStateEvent;
import com.belravia.flm.broker.view.activity.SplashActivity;
import com.belravia.flm.broker.utils.ActivityProtectUtils;
import com.belravia.flm.broker.utils.Constant;
import com.belravia.flm.broker.utils.MyNotificationManager;
import com.belravia.flm.broker.utils.helper.LoginHelper;

import org.apache.cordova.CordovaActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends CordovaActivity implements QueryVersionBusiness.IQueryVersionListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created on the first query that finds the network up, then reused so isRequesting() can
     * block overlapping requests.
     */
    private QueryVersionBusiness mQueryVersionBusiness;
    /**
     * Built lazily on the first version result and reused for later results.
     */
    private AppUpdateHelper mAppUpdateHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A launch intent carrying cdvStartInBackground=true sends the task behind other apps
            // at once; the page below still loads.
            boolean isStartInBackground = bundle.getBoolean("cdvStartInBackground", false);
            if (isStartInBackground) {
                this.moveTaskToBack(true);
            }
        }
        loadUrl(launchUrl);
    }

    @Override
    public void init() {
        super.init();
        MyLayoutAdapter.init(this);
        // Paired with popOneActivity and the EventBus unregister in onDestroy; each registration
        // here must stay balanced with its removal there.
        MyActivityManager.getInstance().pushOneActivity(this);
        ActivityProtectUtils.setActivityTag(this);
        EventBus.getDefault().register(this);
        queryNewVersion();
        this.showNotificationActivity();
    }

    private void showNotificationActivity(){
        // MyNotificationManager keeps a pending unread bundle in a static field; when one is set,
        // the notification screen is opened on top of the web view.
        if (MyNotificationManager.mBundleUnRead != null) {
            MyNotificationManager.startNotificationActivity(this);
        }
    }

    private void setStatusBarType() {
        ComponentName componentName = getComponentName();
        if (componentName.getClassName().equals(SplashActivity.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Android 4.4
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            LogEx.d(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android 5.0
                this.setStatusBarColor(R.color.white);
                OSUtil.setStatusBarLightMode(getWindow(),true);
            } else {
                this.setStatusBarColor(R.color.colorBlack);
            }
        }
    }

    /**
     * Below API 21 this does nothing, so callers on older systems get no tint.
     */
    public void setStatusBarColor(int resColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//api>=21
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(resColor);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the activity start to the push library; the returned click result is only logged
        // here.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        Log.d("TPush", "onResumeXGPushClickedResult:" + click);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counterpart of the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().popOneActivity(this);
        EventBus.getDefault().unregister(this);
        // Resets the push helper's static callback to null on teardown.
        XGPushHelper.setCallback(null);
    }

    /**
     * With no thread mode given, EventBus calls this on whichever thread posted the event.
     * Connectivity is checked again here rather than read from the event, and only a connected
     * state retries the version query.
     */
    @Subscribe
    public void onEventMainThread(NetworkStateEvent event) {
        boolean isConnected = Global.checkNetWorkStatus(this);
        if (isConnected) {
            LogEx.d(TAG, "Network Connected start refresh");
            queryNewVersion();
        }
    }

    private void queryNewVersion() {
        // A running download or a cached version ends the check. If a result delivered a null
        // version, the field stays null and the next network event queries again.
        if (AppUpdateService.isDownloading() || LoginHelper.mVersion != null) {
            return;
        } else {
            LogEx.d(TAG, "start check update version");
        }
        boolean isConnected = Global.checkNetWorkStatus(this);
        if (!isConnected) {
            LogEx.d(TAG, this.getString(R.string.warning_network_error));
        } else {
            if (mQueryVersionBusiness == null) {
                mQueryVersionBusiness = new QueryVersionBusiness(this, this);
            }
            // Prevents a second request while one is in flight, for example when two network
            // events arrive in quick succession.
            if (!mQueryVersionBusiness.isRequesting()) {
                mQueryVersionBusiness.query(true);
            }
        }
    }

    /**
     * Callback from QueryVersionBusiness. Storing the version first is what stops later queries in
     * queryNewVersion; the secret flag, version and message are then handed to AppUpdateHelper.
     */
    @Override
    public void queryVersionResult(boolean isSecret, Version version, String message) {
        // 更新版本号
        LoginHelper.mVersion = version;
        if (mAppUpdateHelper == null) {
            mAppUpdateHelper = new AppUpdateHelper(MainActivity.this, Constant.STR_DOWNLOAD_DIR_PATH, Constant.STR_DOWNLOAD_UPDATE_FILE_NAME);
        }
        mAppUpdateHelper.setLastestVersion(isSecret, version,message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Results for request code 10103 are wrapped in a TencentShareEvent and posted on EventBus
        // for share subscribers; other codes reach only the Cordova base handler.
        if(requestCode==10103) {
            //qq分享数据
            TencentShareEvent event=new TencentShareEvent(requestCode,resultCode,data);
            EventBus.getDefault().post(event);
        }
    }

}
