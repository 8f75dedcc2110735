/*
 * Settings screen that shows one settings fragment in the shared toolbar layout. initFragment
 * creates the fragment and onCreate attaches it with no arguments. There is no start helper, so
 * callers build the intent themselves.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.SettingFragment;

/**
 * 设置
 */
public class SettingActivity extends BaseToolbarActivity {

    /**
     * Set in initFragment; onCreate relies on it being non-null once super.onCreate returns.
     */
    private SettingFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;

    }

    @Override
    protected void initFragment() {
        fragment = SettingFragment.newInstance();

    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int getTitleId() {
        return R.id.tvTitle;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached into fl_root of the activity_toolbar layout returned by getLayoutId.
        addFragment(R.id.fl_root, fragment);


    }
}
