/*
 * Declares the callbacks that list adapters make on an item tap or long press, with the view, its
 * holder and its adapter position.
 */
package com.belravia.flm.broker.view.widget.recycler.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item click callbacks of the list adapters.
 */
public class ItemClickHelper {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
