/*
 * Hosts the second password-entry step when setting a payment password. The password and phone
 * code that start puts into the intent reach the single fragment as its arguments. The overridden
 * getters supply the shared toolbar layout, the toolbar and title ids and the title text, and
 * initFragment creates the fragment that onCreate then attaches.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.SetPayPswdAgainFragment;

/**
 * 设置支付密码-再次输入
 */
public class SetPayPswdAgainActivity extends BaseToolbarActivity {

    //Fragment
    private SetPayPswdAgainFragment fragment;

    /**
     * The keys "Password" and "PhoneCode" are the ones the fragment sees, because onCreate passes
     * these extras through unchanged as its arguments.
     */
    public static void start(Context context,String password,String phoneCode){
        Intent intent = new Intent(context,SetPayPswdAgainActivity.class);
        intent.putExtra("Password",password);
        intent.putExtra("PhoneCode",phoneCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = SetPayPswdAgainFragment.newInstance();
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
        return "设置支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set before addFragment so they are in place when the fragment is attached.
        fragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root,fragment);
    }
}
