/*
 * Detail screen for one withdrawal record, reached in two ways. start puts the record id under
 * "Id", while a VIEW intent carries it as the uri path. handleIntent turns either form into
 * fragment arguments under the same "Id" key. onCreate runs it after super.onCreate, once
 * initFragment has built the fragment, and then attaches the fragment.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.WithdrawalRecordItemFragment;

/**
 * 提现记录详情
 */
public class WithdrawalRecordItemActivity extends BaseToolbarActivity {

    /**
     * Used only in the link case, where it is created on first need in handleIntent.
     */
    private Bundle arguments;
    private String action;

    //Fragment
    private WithdrawalRecordItemFragment fragment;

    /**
     * The "Id" key matches the one handleIntent writes for links, so the fragment reads one key
     * either way.
     */
    public static void start(Context context, String id){
        Intent intent = new Intent(context,WithdrawalRecordItemActivity.class);
        intent.putExtra("Id",id);
        context.startActivity(intent);
    }

    // Opened from a link: the record id is the path of the uri
    private void handleIntent(Intent intent) {
        action = intent.getAction();
        // Any other action, including the null action of start's explicit intent, takes the else
        // branch and forwards the extras unchanged.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            action = intent.getAction();
            // Drops the leading slash: a path of "/42" gives the id "42"; a link without a path gives
            // no id.
            String path = data == null ? null : data.getPath();
            String id = path == null || path.isEmpty() ? null : path.substring(1);
            if (arguments == null) {
                arguments = new Bundle();
            }
            // A null id is stored as-is, so the fragment finds the key present with a null value.
            arguments.putString("Id", id);
            fragment.setArguments(arguments);
        }else{
            fragment.setArguments(getIntent().getExtras());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = WithdrawalRecordItemFragment.newInstance();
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
        // Must follow super.onCreate, where the fragment gets created, and precede addFragment so
        // the arguments are set before the fragment is attached.
        handleIntent(getIntent());
        addFragment(R.id.fl_root,fragment);
    }
}
