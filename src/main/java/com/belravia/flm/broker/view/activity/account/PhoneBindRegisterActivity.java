/*
 * Hosts PhoneBindRegisterFragment under a toolbar and hands it the launching intent's extras as
 * arguments. start() packs a phone number under "PhoneNumber" and a code under "WeixinCode", so
 * those keys are what the fragment receives when launched this way.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.PhoneBindRegisterFragment;

public class PhoneBindRegisterActivity extends BaseToolbarActivity {

    private PhoneBindRegisterFragment phoneBindRegisterFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        phoneBindRegisterFragment = PhoneBindRegisterFragment.newInstance();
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
        // The extras are attached before addFragment so they are in place when the fragment is
        // attached; the keys must match what start() writes.
        phoneBindRegisterFragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root, phoneBindRegisterFragment);
    }

    public static void start(Context context, String phoneNumber, String weixinCode) {
        Intent intent = new Intent(context, PhoneBindRegisterActivity.class);
        intent.putExtra("PhoneNumber", phoneNumber);
        intent.putExtra("WeixinCode", weixinCode);
        context.startActivity(intent);
    }
}
