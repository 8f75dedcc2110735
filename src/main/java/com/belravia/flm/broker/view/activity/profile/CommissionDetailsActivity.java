/*
 * Shows commission details of one type under a toolbar. handleIntent chooses where the fragment's
 * "Type" argument comes from: a link URI is mapped to 0 or 1 by its path, while a start() launch
 * forwards its extras, which already hold "Type". onCreate runs handleIntent before
 * replaceFragment, so the arguments are in place before the fragment is attached.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.CommissionDetailsFragment;

public class CommissionDetailsActivity extends BaseToolbarActivity {

    private CommissionDetailsFragment fragment;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CommissionDetailsActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = CommissionDetailsFragment.newInstance();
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
        return "佣金";
    }

    /**
     * This is 1 for the "/Auditing" link path (as MainActivity maps it) and 0 for any other path;
     * from start(), the value comes in the "Type" extra instead.
     */
    private int type = 0;

    /**
     * The branch is chosen by whether a data URI is present, not by the intent action. For
     * example, a link with path "/Auditing" gives Type 1, and start(ctx, 3) gives Type 3 through
     * the extras.
     */
    private void handleIntent(Intent intent) {
        Uri data = intent.getData();

        if (data != null) {
            String path = data.getPath();

            // This is an exact, case-sensitive match, so "/auditing" or "/Auditing/" both give
            // type 0.
            if (path.equals("/Auditing")) {
                type = 1;
            } else {
                type = 0;
            }

            // This new bundle holds only "Type", so nothing else from the link intent reaches the
            // fragment.
            Bundle arguments = new Bundle();
            arguments.putInt("Type", type);
            fragment.setArguments(arguments);
        } else {
            fragment.setArguments(getIntent().getExtras());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        replaceFragment(R.id.fl_root, fragment);
    }

}
