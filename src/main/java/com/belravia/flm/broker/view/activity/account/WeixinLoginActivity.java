/*
 * Hosts WeixinLoginFragment under a toolbar, passing it the "PhoneNumber" and "WeixinCode" extras
 * written by start() as arguments. In onCreate it also registers on the event bus for the
 * login-success target and finishes when a true value arrives; onDestroy unregisters that same
 * Observable, so a success posted to that target closes this screen while it is alive.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.account.WeixinLoginFragment;

import rx.Observable;
import rx.functions.Action1;

public class WeixinLoginActivity extends BaseToolbarActivity {

    private WeixinLoginFragment weixinLoginFragment;
    /**
     * Stored so onDestroy can unregister the exact instance that register returned.
     */
    private Observable<Boolean> loginSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        weixinLoginFragment = WeixinLoginFragment.newInstance();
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
        // Arguments go in before addFragment so the fragment sees both extras on attach.
        weixinLoginFragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root, weixinLoginFragment);
        loginSubscription = EventBus.getInstance().register(EventTarget.TARGET_LOGIN_SUCCESS,Boolean.class);
        // close this screen once a successful login is reported
        loginSubscription.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // A false value is ignored; only true closes the screen.
                if(event){
                    finish();
                }
            }
        });
    }

    public static void start(Context context, String phoneNumber, String weixinCode) {
        Intent intent = new Intent(context, WeixinLoginActivity.class);
        intent.putExtra("PhoneNumber", phoneNumber);
        intent.putExtra("WeixinCode", weixinCode);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(EventTarget.TARGET_LOGIN_SUCCESS,loginSubscription);
    }
}
