/*
 * Hosts the verification step of setting a payment password, passing a UserInfoVO from the intent
 * to its fragment. Besides attaching the fragment, the activity subscribes on the event bus under
 * TARGET_PAY_PSWD and finishes itself when a Boolean is posted there, so a later step can close
 * this screen. The Observable registered in onCreate is kept in a field so onDestroy can
 * unregister it.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.SetPayPswdVerifyFragment;

import rx.Observable;
import rx.functions.Action1;

/**
 * 设置支付密码-验证
 */
public class SetPayPswdVerifyActivity extends BaseToolbarActivity {

    //EventBus
    private Observable<Boolean> subscription;

    //Fragment
    private SetPayPswdVerifyFragment fragment;

    /**
     * The UserInfoVO goes under "UserInfoVO" and reaches the fragment unchanged, because onCreate
     * forwards the extras as fragment arguments.
     */
    public static void start(UserInfoVO userInfoVO,Context context){
        Intent intent = new Intent(context,SetPayPswdVerifyActivity.class);
        intent.putExtra("UserInfoVO",userInfoVO);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = SetPayPswdVerifyFragment.newInstance();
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
        // The fragment must already exist here, created by initFragment before super.onCreate
        // returns; the extras become its arguments before it is attached.
        fragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root,fragment);
        // The posted value is never inspected, so true and false both finish the activity.
        subscription = EventBus.getInstance().register(EventTarget.TARGET_PAY_PSWD, Boolean.class);
        subscription.subscribe(new Action1<Boolean>() {
            public void onEvent(Boolean aBoolean) {
                SetPayPswdVerifyActivity.this.finish();
            }

            @Override
            public void call(Boolean o) {
                onEvent(o);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same target and the same Observable obtained in onCreate, pairing
        // the two calls.
        EventBus.getInstance().unregister(EventTarget.TARGET_PAY_PSWD,subscription);
    }
}
