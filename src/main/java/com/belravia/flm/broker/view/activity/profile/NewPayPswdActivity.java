/*
 * Hands an old pay password to the new-password fragment under a toolbar. start() stores it under
 * "OldPswd", and onCreate forwards all extras as the fragment's arguments before placing the
 * fragment in fl_root.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.NewPayPswdFragment;

public class NewPayPswdActivity extends BaseToolbarActivity {

    private NewPayPswdFragment fragment;

    public static void start(Context context, String oldPswd) {
        Intent intent = new Intent(context, NewPayPswdActivity.class);
        intent.putExtra("OldPswd", oldPswd);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = NewPayPswdFragment.newInstance();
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
        return "修改提现密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the arguments before replaceFragment lets the fragment read "OldPswd" once it is
        // attached. A launch without start() gives null extras and so no arguments.
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(R.id.fl_root, fragment);
    }
}
