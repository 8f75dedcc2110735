/*
 * Shows RecommandCustomerFragment in the base layout, passing along the "ID", "Name" and
 * "Commission" string extras from start() as the fragment's arguments.
 */
package com.belravia.flm.broker.view.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.customer.RecommandCustomerFragment;

public class RecommandCustomerActivity extends BaseActivity {

    private RecommandCustomerFragment recommandCustomerFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        recommandCustomerFragment = RecommandCustomerFragment.newInstance();
        // Arguments are attached right after creation, inside initFragment, so they are already
        // set when onCreate adds the fragment.
        recommandCustomerFragment.setArguments(getIntent().getExtras());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(R.id.fl_root, recommandCustomerFragment);
    }

    public static void start(Context context, String id, String name, String commission) {
        Intent intent = new Intent(context, RecommandCustomerActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("Name", name);
        // All three values, commission included, are stored as String extras, so the fragment must
        // read them as strings.
        intent.putExtra("Commission", commission);
        context.startActivity(intent);
    }
}
