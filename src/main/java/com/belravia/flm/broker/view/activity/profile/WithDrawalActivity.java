/*
 * Withdrawal application screen. start passes an AccountVO under "Account", and onCreate forwards
 * it to the fragment as its arguments. The activity also subscribes to TARGET_WITHDRAWAL_APPLY_SUC
 * on the event bus and finishes itself when a Boolean is posted there, so a successful application
 * closes the form. The subscription is made in initFragment and released in onDestroy.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.data.model.vo.AccountVO;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.WithDrawalFragment;

import rx.Observable;
import rx.functions.Action1;

/**
 * 提现申请
 */
public class WithDrawalActivity extends BaseToolbarActivity {

    //Fragment
    private WithDrawalFragment fragment;

    //EventBus
    private  Observable<Boolean> subscription;

    public static void start(Context context, AccountVO accountVO){
        Intent intent = new Intent(context,WithDrawalActivity.class);
        intent.putExtra("Account",accountVO);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = WithDrawalFragment.newInstance();
        // Registered together with creating the fragment, so the field is set before onCreate
        // continues; onDestroy needs this same Observable to unregister.
        subscription = EventBus.getInstance().register(EventTarget.TARGET_WITHDRAWAL_APPLY_SUC, Boolean.class);
        subscription.subscribe(new Action1<Boolean>() {
            // The success value is never inspected, so a posted false also finishes the activity.
            public void onEvent(Boolean success) {
                WithDrawalActivity.this.finish();
            }

            @Override
            public void call(Boolean o) {
                onEvent(o);
            }
        });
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
        return "提现申请";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment created in initFragment receives the "Account" extra before it is attached.
        fragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root,fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must use the same target as the registration in initFragment.
        EventBus.getInstance().unregister(EventTarget.TARGET_WITHDRAWAL_APPLY_SUC,subscription);
    }
}
