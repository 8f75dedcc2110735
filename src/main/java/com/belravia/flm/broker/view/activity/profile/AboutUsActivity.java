/*
 * Shows an about-us page under a toolbar. It returns the activity_toolbar layout, the toolbar and
 * title view ids and a fixed title, while initFragment builds the fragment that onCreate places in
 * fl_root.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.AboutUsFragment;

public class AboutUsActivity extends BaseToolbarActivity {

    private AboutUsFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = AboutUsFragment.newInstance();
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
        // This is the same title text that AboutActivity uses.
        return "关于安居通";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are set, because start() passes no extras.
        replaceFragment(R.id.fl_root, fragment);
    }
}
