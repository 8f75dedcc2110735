/*
 * Shows ProtocalFragment below a toolbar whose title text is fixed in getTitleText; no extras are
 * sent, so the fragment gets no arguments from here.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.ProtocalFragment;

public class ProtocalActivity extends BaseToolbarActivity {

    private ProtocalFragment protocalFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        protocalFragment = ProtocalFragment.newInstance();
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
        return "安居宝用户协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initFragment having set protocalFragment, the field's only assignment, before
        // this call.
        addFragment(R.id.fl_root, protocalFragment);
    }


    public static void start(Context context) {
        // The Intent is built inline with no flags, so the new screen is pushed onto the caller's
        // task.
        context.startActivity(new Intent(context, ProtocalActivity.class));
    }
}
