/*
 * Hosts PhoneBindFragment under a toolbar and forwards the launching intent's extras to it, so the
 * "WeixinCode" value put by start() reaches the fragment as an argument. Like the login screen, it
 * listens on the event bus for the login-success target and finishes on a true event,
 * unregistering the same Observable in onDestroy.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.PhoneBindFragment;

import rx.Observable;
import rx.functions.Action1;

public class PhoneBindActivity extends BaseToolbarActivity {

    private PhoneBindFragment phoneBindFragment;
    /**
     * Holds the Observable from register so onDestroy can pass the same instance to unregister.
     */
    private Observable<Boolean> loginSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        phoneBindFragment = PhoneBindFragment.newInstance();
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
        return "手机绑定";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set before addFragment so the fragment can read them when it is attached;
        // if the intent has no extras, getExtras() returns null and the fragment gets none.
        phoneBindFragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root, phoneBindFragment);
        loginSubscription = EventBus.getInstance().register(EventTarget.TARGET_LOGIN_SUCCESS,Boolean.class);
        // close this screen once a successful login is reported
        loginSubscription.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                if(event){
                    finish();
                }
            }
        });
    }

    public static void start(Context context, String weixinCode) {
        Intent intent = new Intent(context, PhoneBindActivity.class);
        intent.putExtra("WeixinCode", weixinCode);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(EventTarget.TARGET_LOGIN_SUCCESS,loginSubscription);
    }
}
