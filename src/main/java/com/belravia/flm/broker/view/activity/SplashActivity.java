/*
 * Shows SplashFragment in the fl_root container, starts MTA statistics through StatService with an
 * app key and version, then logs an onCreate event. A failed MTA start is only logged, and the
 * event is still tracked.
 */
package com.belravia.flm.broker.view.activity;

import android.os.Bundle;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.SplashFragment;
import com.belravia.flm.broker.view.util.LogUtil;

/**
 * Desc : 启动页面
 */
public class SplashActivity extends BaseActivity {

    private SplashFragment splashFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initData() {
        splashFragment = SplashFragment.newInstance();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // splashFragment is created in initData, so initData must have run during super.onCreate
        // before this line.
        addFragment(R.id.fl_root, splashFragment);

        try {
            // 初始化MTA 参数：context,appkey,version
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.0.0");
            LogUtil.log("MTA start suc");
        } catch (MtaSDkException e) {
            LogUtil.log("MTA start failed.");
            e.printStackTrace();
        }
        StatService.trackCustomEvent(this, "onCreate", "");
    }
}
