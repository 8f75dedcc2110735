/*
 * Lists withdrawal records in a fragment inside the shared toolbar layout. initFragment creates
 * the list fragment and onCreate attaches it. No extras are passed and no arguments set, so the
 * fragment starts without input. WithdrawalRecordItemActivity is the detail screen, sharing the
 * same title.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.WithdrawalRecordListFragment;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseToolbarActivity {

    //Fragment
    private WithdrawalRecordListFragment fragment;

    /**
     * Opens the list with no extras; the caller's Context only launches it.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,WithdrawalRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = WithdrawalRecordListFragment.newInstance();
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
        return "提现记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must already exist here, set by initFragment before super.onCreate returns.
        addFragment(R.id.fl_root,fragment);
    }
}
