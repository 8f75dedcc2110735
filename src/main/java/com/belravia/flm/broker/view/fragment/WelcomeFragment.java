/*
 * Builds the first-run guide from R.array.welcome_pages, one centered TextView page per string, in
 * a ViewPager with an inline PagerAdapter. The enter button is shown only on the last page, and
 * tapping it starts MainActivity and finishes the host activity.
 */
package com.belravia.flm.broker.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

/**
 * Desc : 引导页: the first run's guide pages; the last one enters the app.
 */
public class WelcomeFragment extends BaseFragment {

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    protected void initView(View view) {
        final String[] pages = getResources().getStringArray(R.array.welcome_pages);
        // Its visibility changes only on page changes, so before the first one it keeps whatever
        // the layout sets.
        final View tvEnter = view.findViewById(R.id.tv_enter);
        ViewPager vpGuide = (ViewPager) view.findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Uses the container's context. Pages are created on demand and removed in
                // destroyItem, so only the pages the pager keeps exist at a time.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                // 22 is in sp, the unit that setTextSize(float) uses.
                page.setTextSize(22);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button hides again when the user swipes back from the last page.
                tvEnter.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(getHostContext());
                // Finishing the host activity closes the guide, so pressing back on the main
                // screen does not return to it.
                getActivity().finish();
            }
        });
    }
}
