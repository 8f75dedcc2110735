/*
 * Shows the password-change screen inside the shared base layout. initFragment creates the
 * fragment from the account package, and onCreate sets up the toolbar before placing the fragment
 * in fl_root. No extras are read.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.account.ChangePswdFragment;

public class ChangePswdActivity extends BaseActivity {

    private ChangePswdFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePswdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = ChangePswdFragment.newInstance();

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        replaceFragment(R.id.fl_root, fragment);
    }

    /**
     * This only defers to the base class and does no cleanup of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
