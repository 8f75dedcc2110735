/*
 * Displays RegisterFragment under the shared toolbar layout, supplying the toolbar, title view and
 * title text the base class asks for; it takes no input and passes no arguments to the fragment.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.RegisterFragment;

public class RegisterActivity extends BaseToolbarActivity {

    private RegisterFragment registerFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        registerFragment = RegisterFragment.newInstance();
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
        return "注册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerFragment is created only in initFragment, so that must have run before this
        // line; otherwise addFragment is handed null.
        addFragment(R.id.fl_root, registerFragment);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
}
