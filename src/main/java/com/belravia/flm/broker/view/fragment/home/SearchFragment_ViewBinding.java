/*
 * Binds the eight views of the search layout into SearchFragment's fields, sends clicks on the
 * cancel and search views to onViewClicked, and sends the edit box's editor actions to
 * onViewEditorAction. unbind nulls the fields, removes both kinds of listener and drops the
 * target. A second call throws IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.text.FlowLayout;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    /**
     * The three private view references are kept only so unbind can remove their listeners.
     */
    private View viewTvCancelSearch;

    private View viewEdtSearch;

    private View viewTvSearch;

    public SearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
        target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", ImageView.class);
        viewTvCancelSearch = view;
        // The debouncing listener lets one click through from a quick double tap, so a single
        // search opens one results screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit box gets an editor-action listener, not a click listener, and castView requires
        // it to be an EditText.
        view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewEditorAction'");
        target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
        viewEdtSearch = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The fragment's boolean goes straight back to the TextView as whether the editor
                // action was handled.
                return target.onViewEditorAction(v, actionId, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // Shares onViewClicked with the cancel view; the fragment tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tvHotSearch'", TextView.class);
        target.searchHotFl = Utils.findRequiredViewAsType(source, R.id.search_hot_fl, "field 'searchHotFl'", FlowLayout.class);
        target.searchHotLl = Utils.findRequiredViewAsType(source, R.id.search_hot_ll, "field 'searchHotLl'", LinearLayout.class);
        target.searchRecordRv = Utils.findRequiredViewAsType(source, R.id.search_record_rv, "field 'searchRecordRv'", RecyclerView.class);
        target.tvRecentSearch = Utils.findRequiredViewAsType(source, R.id.tv_recent_search, "field 'tvRecentSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvCancelSearch = null;
        target.edtSearch = null;
        target.tvHotSearch = null;
        target.searchHotFl = null;
        target.searchHotLl = null;
        target.searchRecordRv = null;
        target.tvRecentSearch = null;
        target.tvSearch = null;


        // Each listener is removed through the same method that set it; the edit box's editor
        // listener needs the TextView cast because it was set that way.
        viewTvCancelSearch.setOnClickListener(null);
        viewTvCancelSearch = null;
        ((TextView) viewEdtSearch).setOnEditorActionListener(null);
        viewEdtSearch = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;

        // Cleared last so that any later unbind sees null and throws.
        this.target = null;
    }
}
