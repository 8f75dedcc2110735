/*
 * Wraps another adapter and puts header views in front of its items. Every position is shifted
 * down by the number of headers before it is passed on. Each header gets a view type of its own,
 * so its view backs exactly one holder and is never bound.
 */
package com.belravia.flm.broker.view.widget.recycler.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header views above the wrapped adapter's items; the wrapped adapter sees positions without them.
 */
public class AdapterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 100000;
    private final RecyclerView.Adapter adapter;
    private final List<View> headers = new ArrayList<>();

    public AdapterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Header i has type TYPE_HEADER + i. With two headers, position 1 is type 100001, and
        // position 2 becomes item 0 of the wrapped adapter. The wrapped adapter's own types must
        // stay outside that range, or onCreateViewHolder takes them for headers.
        return position < headers.size() ? TYPE_HEADER + position : adapter.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            // Header holders are skipped; their views are shown as added.
            adapter.onBindViewHolder(holder, position - headers.size());
        }
    }
}
