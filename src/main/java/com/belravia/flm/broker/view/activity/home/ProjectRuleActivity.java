/*
 * Shows project recommendation rules under a toolbar titled by getTitleText. start() stores the
 * rule text under "RuleContent", and onCreate forwards all extras as the fragment's arguments
 * before placing the fragment in fl_root.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.home.ProjectRuleFragment;

public class ProjectRuleActivity extends BaseToolbarActivity {

    private ProjectRuleFragment fragment;

    public static void start(Context context, String ruleContent) {
        Intent intent = new Intent(context, ProjectRuleActivity.class);
        intent.putExtra("RuleContent", ruleContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = ProjectRuleFragment.newInstance();
    }

    /**
     * These ids point at views inside the activity_toolbar layout returned by getLayoutId.
     */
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
        return "推荐规则";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The arguments must be set before replaceFragment attaches the fragment.
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(R.id.fl_root, fragment);
    }
}
