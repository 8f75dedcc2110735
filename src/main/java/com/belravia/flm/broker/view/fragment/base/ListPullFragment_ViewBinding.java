/*
 * Binds the pull-to-refresh layout and the RecyclerView of a ListPullFragment from a root view,
 * and clears both fields again in unbind. No click handlers are attached, so unbind only nulls the
 * two fields and the target.
 */
package com.belravia.flm.broker.view.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class ListPullFragment_ViewBinding<T extends ListPullFragment> implements Unbinder {
    protected T target;

    public ListPullFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first one sets target to null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.swipeRefreshLayout = null;
        target.rv = null;

        this.target = null;
    }
}
