// Stand-in for StatelessSection of SectionedRecyclerViewAdapter 1.0.x (io.github.luizgrp.sectionedrecyclerviewadapter; not served).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A section of a SectionedRecyclerViewAdapter: a header row over its items, each from its own layout. */
public abstract class StatelessSection {
    final int headerResourceId;
    final int itemResourceId;

    public StatelessSection(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    public abstract int getContentItemsTotal();

    /**
     * The library's Section gives the header view holder and its binding default bodies; this stub
     * makes a subclass write both.
     */
    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
