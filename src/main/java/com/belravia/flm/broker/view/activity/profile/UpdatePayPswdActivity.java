/*
 * Screen titled for changing the withdrawal password, hosting one fragment in the shared toolbar
 * layout. start adds no extras and onCreate sets no arguments, so the fragment starts with
 * whatever newInstance gave it. As on the sibling screens, initFragment must have created the
 * fragment by the time onCreate attaches it.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.UpdatePayPswdFragment;

/**
 * 修改支付密码
 */
public class UpdatePayPswdActivity extends BaseToolbarActivity {

    //Fragment
    private UpdatePayPswdFragment fragment;

    /**
     * Sends no extras, so the only input is the explicit target class.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,UpdatePayPswdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = UpdatePayPswdFragment.newInstance();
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
        // No setArguments call here, unlike the password-setting screens.
        addFragment(R.id.fl_root,fragment);
    }
}
