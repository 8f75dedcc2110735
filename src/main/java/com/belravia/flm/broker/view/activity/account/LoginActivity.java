/*
 * Shows LoginFragment in the plain base layout and closes itself when a successful login is posted
 * on the app event bus. onCreate adds the fragment, then registers for the login-success target
 * and subscribes; onDestroy unregisters that same Observable so the bus drops this screen's
 * listener.
 */
package com.belravia.flm.broker.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.account.LoginFragment;

import rx.Observable;
import rx.functions.Action1;

public class LoginActivity extends BaseActivity {

    private LoginFragment loginFragment;
    /**
     * Kept as a field because onDestroy must hand the exact Observable returned by register back
     * to unregister.
     */
    private Observable<Boolean> loginSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        loginFragment = LoginFragment.newInstance();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(R.id.fl_root, loginFragment);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(EventTarget.TARGET_LOGIN_SUCCESS,loginSubscription);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers start this from a non-activity Context, and with CLEAR_TASK every
        // activity already in the task is finished, so login becomes the task's only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
