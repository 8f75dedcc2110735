/*
 * Two flags decide when lazyLoad runs. viewCreated holds it back while setUserVisibleHint arrives
 * before the view exists, as it can in a ViewPager. lazyLoaded keeps it to one call per fragment
 * instance, even if the view is created again.
 */
package com.belravia.flm.broker.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.belravia.flm.broker.view.contract.BaseView;

/**
 * The base of the screens' fragments. Subclasses inflate and bind in their own onCreateView; once
 * the view exists the base runs initView, initData and loadData, then lazyLoad once the fragment
 * is first visible.
 */
public class BaseFragment extends Fragment implements BaseView {

    private boolean viewCreated;
    private boolean lazyLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        loadData();
        // Set only after the three hooks have run, so a visibility change during them cannot start
        // lazyLoad early.
        viewCreated = true;
        // Handles a fragment that is already visible when its view appears; its true hint may have
        // arrived before the view existed, when setUserVisibleHint could not load.
        if (getUserVisibleHint())
            tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated)
            tryLazyLoad();
    }

    private void tryLazyLoad() {
        // lazyLoaded is never reset, so a recreated view does not trigger lazyLoad again.
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    @Override
    public Context getHostContext() {
        // Null when the fragment is not attached to an activity.
        return getActivity();
    }

    /** The argument under key, or def when there is none. */
    @SuppressWarnings("unchecked")
    protected <T> T getArgument(String key, T def) {
        Object value = getArguments() == null ? null : getArguments().get(key);
        // The cast is unchecked, so a value of another type fails with ClassCastException where
        // the caller uses it, not here. A missing key and a stored null both return def.
        return value == null ? def : (T) value;
    }

    protected void showToast(String msg) {
        // Skipped when detached, so late callbacks do not create a toast without an activity.
        if (getActivity() != null)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg, int code) {
        showToast(msg);
    }
}
