/*
 * Shows one account detail entry under a toolbar, reached either through start() with an id or
 * through a VIEW link whose path holds the id. onCreate creates an empty arguments bundle,
 * handleIntent fills it or forwards the launch extras, and only then is the fragment placed in
 * fl_root. In both cases the fragment finds the id under "Id".
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.AccountDetailsItemFragment;

public class AccountDetailsItemActivity extends BaseToolbarActivity {

    private AccountDetailsItemFragment fragment;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AccountDetailsItemActivity.class);
        intent.putExtra("Id", id);
        context.startActivity(intent);
    }

    /**
     * Both fields are set in onCreate and handleIntent. arguments must exist before handleIntent
     * runs, because the link branch writes into it.
     */
    private String action;
    private Bundle arguments;

    private void handleIntent(Intent intent) {
        action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();

            action = intent.getAction();

            // Drops the leading slash, so path "/42" gives id "42"; a link without a path gives no id.
            String path = data == null ? null : data.getPath();
            String id = path == null || path.isEmpty() ? null : path.substring(1);

            arguments.putString("Id", id);
            fragment.setArguments(arguments);
        } else {
            // Intents from start() carry no action, so they land here, and the "Id" extra travels
            // in their extras.
            fragment.setArguments(getIntent().getExtras());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = AccountDetailsItemFragment.newInstance();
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
        return "账户明细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = new Bundle();
        handleIntent(getIntent());
        replaceFragment(R.id.fl_root, fragment);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets no special handling here.
        return super.onKeyDown(keyCode, event);
    }

}
