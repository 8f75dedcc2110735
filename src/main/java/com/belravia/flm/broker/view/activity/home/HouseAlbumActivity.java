/*
 * Shows a house photo album. start() puts the house id in the "houseId" extra, initFragment reads
 * it back and hands it to the album fragment, and onCreate sets up the toolbar and places the
 * fragment in fl_root.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.home.HouseAlbumFragment;

public class HouseAlbumActivity extends BaseActivity {


    private HouseAlbumFragment fragment;
    private String houseId;

    public static void start(Context context, String houseId) {
        Intent intent = new Intent(context, HouseAlbumActivity.class);
        intent.putExtra("houseId", houseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        // If the activity was started without this extra, houseId is null and the fragment is
        // created with null.
        houseId = getIntent().getStringExtra("houseId");
        fragment = HouseAlbumFragment.newInstance(houseId);
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        replaceFragment(R.id.fl_root, fragment);
    }
}
