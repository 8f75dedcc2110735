/*
 * Shows commission lists in tabs. A ViewPager gets one CommissionListFragment per title in the
 * commission_list string array. The TabLayout is linked to the pager and given those titles, and
 * the tab picked by the "Type" argument is selected. Pages are created through the child fragment
 * manager, so they belong to this fragment.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

/**
 * CommissionDetailsFragment
 * 佣金明细
 *
 */
public class CommissionDetailsFragment extends BaseFragment {
    @BindView(R.id.tb_commission)
    TabLayout tbCommission;
    @BindView(R.id.vp_commission)
    ViewPager vpCommission;
    private String[] titles;
    private Context context;
    private int type;
    /**
     * Holds the last page the adapter created. That is not necessarily the page on screen, since
     * the pager also creates neighbouring pages.
     */
    private CommissionListFragment currentFragment;

    public static CommissionDetailsFragment newInstance() {
        return new CommissionDetailsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commission_details, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The "Type" argument picks the first tab (0 without one; newInstance sets none) and must
        // lie between 0 and titles.length - 1.
        type = getArgument("Type", 0);
        titles = context.getResources().getStringArray(R.array.commission_list);

        vpCommission.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is a list for its own index, from 0 to titles.length - 1.
                currentFragment = CommissionListFragment.newInstance(position);
                return currentFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

        });

        // setupWithViewPager builds the tabs from the adapter, which supplies no page titles. The
        // titles are therefore set after it, in the loop below.
        tbCommission.setupWithViewPager(vpCommission);
        for (int i = 0; i < titles.length; i++) {
            tbCommission.getTabAt(i).setText(titles[i]);
        }

        // Selecting the tab also moves the pager to the matching page.
        tbCommission.getTabAt(type).select();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
