/*
 * Shows WelcomeFragment in the fl_root container; start opens this screen from any context.
 */
package com.belravia.flm.broker.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.WelcomeFragment;

/**
 * Desc : 引导页Activity
 */
public class WelcomeActivity extends BaseActivity {

    private WelcomeFragment welcomeFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initData() {
        welcomeFragment = WelcomeFragment.newInstance();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // welcomeFragment is created in initData, so initData must have run during super.onCreate
        // before this line.
        addFragment(R.id.fl_root, welcomeFragment);
    }
}
