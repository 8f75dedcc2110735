/*
 * Opens CustomerSearchFragment with a query string taken from the launching intent; unlike the
 * sibling screens, the value is passed into newInstance rather than set as fragment arguments
 * here.
 */
package com.belravia.flm.broker.view.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.customer.CustomerSearchFragment;

public class CustomerSearchActivity extends BaseActivity {

    private CustomerSearchFragment customerSearchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        // getStringExtra returns null when "Query" is absent, so a launch not made through start()
        // hands null to newInstance.
        String queryString = getIntent().getStringExtra("Query");
        customerSearchFragment = CustomerSearchFragment.newInstance(queryString);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(R.id.fl_root, customerSearchFragment);
    }


    public static void start(Context context, String query) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        // This key must match the one read in initFragment.
        intent.putExtra("Query", query);
        context.startActivity(intent);
    }
}
