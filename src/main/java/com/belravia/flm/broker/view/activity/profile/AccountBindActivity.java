/*
 * Shows account binding under a toolbar titled by getTitleText. start() sends no extras.
 * initFragment replaces the null initial field with a new fragment, which onCreate places in
 * fl_root.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.AccountBindFragment;

public class AccountBindActivity extends BaseToolbarActivity {

    /**
     * This stays null until initFragment runs, so replaceFragment must not be reached before that
     * hook.
     */
    private AccountBindFragment fragment = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        this.fragment = AccountBindFragment.newInstance();

    }

    /**
     * The toolbar and title ids refer to views in the activity_toolbar layout that getLayoutId
     * returns.
     */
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
        return "账号绑定";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(R.id.fl_root, fragment);
    }

}
