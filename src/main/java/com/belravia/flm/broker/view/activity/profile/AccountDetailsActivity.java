/*
 * Lists account transaction details under a toolbar. It provides the activity_toolbar layout, the
 * toolbar and title ids and the title text. initFragment creates the list fragment, and onCreate
 * places it in fl_root without arguments.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.AccountDetailsListFragment;

public class AccountDetailsActivity extends BaseToolbarActivity {


    private AccountDetailsListFragment fragment;


    /**
     * This sends no extras, so the list fragment receives no arguments from here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountDetailsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = AccountDetailsListFragment.newInstance();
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
        return "账户明细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This relies on initFragment having set fragment during super.onCreate.
        replaceFragment(R.id.fl_root, fragment);
    }


}
