/*
 * Opens the feedback screen. start() sends no extras, initFragment creates the feedback fragment,
 * and onCreate places it in fl_root of the shared base layout.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.profile.FeedbackFragment;

public class FeedbackActivity extends BaseActivity {

    private FeedbackFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = FeedbackFragment.newInstance();
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment is assigned only in initFragment, which has to have run during super.onCreate;
        // no arguments are given to it.
        replaceFragment(R.id.fl_root, fragment);
    }
}
