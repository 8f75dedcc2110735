/*
 * Shows CustomerInfoFragment in the base layout and forwards the intent extras to it as arguments.
 * start() writes a customer id under "CustomerID", a referral id under "ReferralID" and an int
 * array under "Progress", so those three keys are what the fragment receives.
 */
package com.belravia.flm.broker.view.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.customer.CustomerInfoFragment;

public class CustomerInfoActivity extends BaseActivity{

    private CustomerInfoFragment customerInfoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        customerInfoFragment = CustomerInfoFragment.newInstance();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set before addFragment so all three extras are present when the fragment
        // attaches.
        customerInfoFragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root, customerInfoFragment);

    }

    public static void start(Context context, String customerId, int[] progress, String referralId) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("CustomerID", customerId);
        intent.putExtra("ReferralID", referralId);
        intent.putExtra("Progress", progress);
        context.startActivity(intent);
    }
}
