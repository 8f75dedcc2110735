/*
 * Wraps an adapter and reports one row of its own type when the adapter has no items and an empty
 * view or layout is set. In every other case it passes all calls through with unchanged positions.
 * Whether that one row is counted is decided again on each call from the wrapped adapter's current
 * count.
 */
package com.belravia.flm.broker.view.widget.recycler.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one empty view in place of the wrapped adapter's items while it has none.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 90000;
    private final RecyclerView.Adapter adapter;
    private View emptyView;
    private int emptyLayout;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setEmptyView(int layoutRes) {
        emptyLayout = layoutRes;
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    private boolean isEmpty() {
        // With neither an empty view nor a layout, an empty adapter simply reports zero rows.
        return adapter.getItemCount() == 0 && (emptyView != null || emptyLayout != 0);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? TYPE_EMPTY : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_EMPTY) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // A view that was set directly wins over a layout. The layout is inflated against the
        // parent without attaching, so its root keeps its own layout params.
        View view = emptyView != null ? emptyView : LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false);
        // A view made without a parent has no params. These make it full width and as tall as its
        // content.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has nothing to bind.
        if (!isEmpty()) {
            adapter.onBindViewHolder(holder, position);
        }
    }
}
