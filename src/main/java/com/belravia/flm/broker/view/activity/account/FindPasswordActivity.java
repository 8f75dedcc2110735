/*
 * Hosts FindPasswordFragment in the shared toolbar layout and gives the base toolbar activity the
 * toolbar id, title view id and title text it asks for; start() is the entry point and passes no
 * extras.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.FindPasswordFragment;

public class FindPasswordActivity extends BaseToolbarActivity {

    private FindPasswordFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = FindPasswordFragment.newInstance();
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
        return "找回密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment field is assigned only in initFragment, so that must have run by this point
        // or addFragment receives null.
        addFragment(R.id.fl_root, fragment);
    }


    public static void start(Context context){
        Intent intent = new Intent(context, FindPasswordActivity.class);
        context.startActivity(intent);
    }
}
