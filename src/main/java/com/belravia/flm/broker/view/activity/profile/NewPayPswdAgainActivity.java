/*
 * Hosts a fragment that receives two password values under a toolbar. start() sends them as
 * extras, and onCreate forwards the whole extras bundle as the fragment's arguments before placing
 * the fragment in fl_root.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.NewPayPswdAgainFragment;

public class NewPayPswdAgainActivity extends BaseToolbarActivity {

    private NewPayPswdAgainFragment fragment;

    /**
     * firstPswd is stored under the "OldPswd" key and newPswd under "NewPswd", so the fragment
     * reads them by those keys.
     */
    public static void start(Context context, String firstPswd, String newPswd) {
        Intent intent = new Intent(context, NewPayPswdAgainActivity.class);
        intent.putExtra("OldPswd", firstPswd);
        intent.putExtra("NewPswd", newPswd);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = NewPayPswdAgainFragment.newInstance();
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
        // This is the same title text that NewPayPswdActivity uses.
        return "修改提现密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(R.id.fl_root, fragment);
    }

}
