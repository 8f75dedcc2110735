/*
 * Connects SearchResultFragment's annotated fields and handlers to its layout. The constructor
 * finds each view by id, throwing if one is missing or of the wrong type, assigns the fragment's
 * fields and installs listeners that forward clicks to onViewClicked and editor actions to
 * onViewEditorAction. unbind removes those listeners, clears the fields and drops the target, so a
 * second call throws.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
    protected T target;

    /**
     * Kept, like the next two fields, only so unbind can remove the listener it set.
     */
    private View cancelSearchView;

    private View searchEditView;

    private View searchView;

    public SearchResultFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
        target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", ImageView.class);
        cancelSearchView = view;
        // DebouncingOnClickListener forwards the click to the fragment's shared click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewEditorAction'");
        target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
        searchEditView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onViewEditorAction(p0, p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get no listener, so no reference to them is kept.
        target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'searchResultRv'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCancelSearch = null;
        target.edtSearch = null;
        target.tvSearch = null;
        target.searchResultRv = null;
        target.swipeRefreshLayout = null;

        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
        ((TextView) searchEditView).setOnEditorActionListener(null);
        searchEditView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
