/*
 * Screen for changing the nickname; the current nickname passed to start reaches the fragment as
 * its arguments. It builds on BaseActivity with the activity_base layout, so the toolbar is set up
 * in onCreate.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.profile.UpdateNickNameFragment;

/**
 * 修改昵称
 */
public class UpdateNickNameActivity extends BaseActivity {
    //Fragment
    private UpdateNickNameFragment fragment;

    /**
     * The "NickName" extra reaches the fragment unchanged through its arguments; a null nickName
     * is stored as a null extra.
     */
    public static void start(Context context,String nickName){
        Intent intent = new Intent(context,UpdateNickNameActivity.class);
        intent.putExtra("NickName",nickName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = UpdateNickNameFragment.newInstance();
    }

    /**
     * Left empty, so no view setup happens in this activity beyond the toolbar call in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extends BaseActivity rather than BaseToolbarActivity, so it calls setupToolbar itself and
        // overrides no title getters.
        setupToolbar();
        // The arguments go on before addFragment so they are in place when the fragment is
        // attached.
        fragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root,fragment);
    }
}
