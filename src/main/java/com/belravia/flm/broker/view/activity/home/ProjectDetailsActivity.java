/*
 * Shows project details, opened either by start() with a project id or by a VIEW link whose path
 * carries the id. onCreate sends users who are not logged in to the login screen and finishes this
 * one; otherwise handleIntent fills the fragment's arguments under "houseId". The intent action
 * that handleIntent stores later decides whether the back key also opens the main screen.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.fragment.home.ProjectDetailsFragment;

public class ProjectDetailsActivity extends BaseActivity {

    private ProjectDetailsFragment fragment;
    private Bundle arguments;

    private String action;

    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("houseId", projectId);
        context.startActivity(intent);
    }

    /**
     * For a VIEW link, arguments is the empty Bundle created in onCreate, so it must exist before
     * this runs. Any other intent forwards its own extras, which hold "houseId" when they come
     * from start().
     */
    private void handleIntent(Intent intent) {
        action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();

            // Drops the leading slash, so path "/123" gives id "123"; a link without a path gives
            // no id.
            String projectId = data == null || TextUtils.isEmpty(data.getPath()) ? null : data.getPath().substring(1);

            arguments.putString("houseId", projectId);
            fragment.setArguments(arguments);
        } else {
            fragment.setArguments(getIntent().getExtras());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = ProjectDetailsFragment.newInstance();
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        arguments = new Bundle();
        // When the user is not logged in, handleIntent is skipped, so the fragment gets no
        // arguments and action stays null.
        if (LoginManager.getInstance().isLogin(this)) {
            handleIntent(getIntent());
        } else {
            finish();
            LoginActivity.start(this);
        }

        replaceFragment(R.id.fl_root, fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            finish();
            // action is null for intents built by start(), which set no action, so only launches
            // that carry an action also return to the main screen.
            if (action != null) {
                MainActivity.start(this);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
