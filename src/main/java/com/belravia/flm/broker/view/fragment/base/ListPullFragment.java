/*
 * Base for fragments that show a RecyclerView list inside a SwipeRefreshLayout; subclasses set and
 * use both fields.
 */
package com.belravia.flm.broker.view.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * A fragment showing a list under pull-to-refresh.
 */
public abstract class ListPullFragment extends BaseFragment {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView rv;
}
