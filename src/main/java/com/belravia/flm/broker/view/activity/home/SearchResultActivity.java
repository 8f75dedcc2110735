/*
 * Shows the results for a search term. start() stores the term under "Search", initFragment reads
 * it back and passes it to the results fragment, and onCreate places that fragment in fl_root.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.home.SearchResultFragment;

public class SearchResultActivity extends BaseActivity {

    private SearchResultFragment fragment;

    public static void start(Context context, String search) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("Search", search);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        // The term is read from the launching intent, so it is null when the activity is started
        // without that extra, for example when it is not started through start().
        String search = getIntent().getStringExtra("Search");
        this.fragment = SearchResultFragment.newInstance(search);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(R.id.fl_root, fragment);
    }

}
