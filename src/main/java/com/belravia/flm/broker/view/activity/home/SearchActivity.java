/*
 * Opens the search screen. start() sends no extras, initFragment creates the search fragment, and
 * onCreate places it in the fl_root container of the shared base layout.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.home.SearchFragment;

public class SearchActivity extends BaseActivity {

    private SearchFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = SearchFragment.newInstance();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment is set only in initFragment, which must have run inside super.onCreate before
        // this line.
        replaceFragment(R.id.fl_root, fragment);
    }

}
