/*
 * Sets a pay password under a toolbar. start() stores a phone code under "PhoneCode", and onCreate
 * forwards all extras as the fragment's arguments before placing the fragment in fl_root.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.SetPayPswdFragment;

public class SetPayPswdActivity extends BaseToolbarActivity {

    /**
     * This is null until initFragment assigns it, and onCreate needs it to be non-null for
     * setArguments.
     */
    private SetPayPswdFragment fragment = null;

    public static void start(Context context, String phoneCode) {
        Intent intent = new Intent(context, SetPayPswdActivity.class);
        intent.putExtra("PhoneCode", phoneCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        this.fragment = SetPayPswdFragment.newInstance();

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
        return "设置支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The phone code reaches the fragment only through these arguments; without extras the
        // arguments are null.
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(R.id.fl_root, fragment);
    }

}
