/*
 * Hosts WeixinFindPswdFragment under a toolbar and forwards the intent extras as the fragment's
 * arguments. start() supplies only the "PhoneNumber" extra, so that is the one value the fragment
 * gets when launched through it.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.WeixinFindPswdFragment;

public class WeixinFindPswdActivity extends BaseToolbarActivity {

    private WeixinFindPswdFragment weixinFindPswdFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        weixinFindPswdFragment = WeixinFindPswdFragment.newInstance();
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
        return "手机绑定";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before addFragment so the phone number is present when the fragment is attached; a
        // launch without extras leaves the arguments null.
        weixinFindPswdFragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root, weixinFindPswdFragment);
    }

    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, WeixinFindPswdActivity.class);
        intent.putExtra("PhoneNumber", phoneNumber);
        context.startActivity(intent);
    }
}
