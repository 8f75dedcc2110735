/*
 * Opens a screen that shows a city-selection fragment inside the shared base layout, with no
 * extras passed in. start() launches it, initFragment creates the fragment, and onCreate places
 * that fragment in the fl_root container.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.home.CitySelectFragment;

public class CitySelectActivity extends BaseActivity {

    private CitySelectFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = CitySelectFragment.newInstance();

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is assigned only in initFragment, so this call relies on that hook having
        // run by the time super.onCreate returns.
        replaceFragment(R.id.fl_root, fragment);
    }

}
