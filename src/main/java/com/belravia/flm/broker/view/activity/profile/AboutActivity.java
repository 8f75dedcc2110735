/*
 * Shows an about page under a toolbar. It supplies the activity_toolbar layout, the toolbar and
 * title view ids and a fixed title. initFragment creates the fragment and onCreate places it in
 * fl_root, with no extras involved.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.AboutFragment;

public class AboutActivity extends BaseToolbarActivity {

    private AboutFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = AboutFragment.newInstance();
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
        return "关于安居通";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment comes from initFragment; start() sends no extras, so the fragment gets no
        // arguments.
        replaceFragment(R.id.fl_root, fragment);
    }
}
