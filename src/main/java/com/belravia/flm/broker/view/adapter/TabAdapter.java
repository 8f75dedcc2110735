/*
 * Renders each TabVO as an item_tab row. The text is the tab's name, and the highlight follows the
 * row's selected state, which is set from the tab's selected flag. Taps go to an ItemClickHelper
 * listener with the view, the holder and the current position; the adapter never changes which tab
 * is selected itself.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.TabVO;
import com.belravia.flm.broker.view.widget.recycler.base.ItemClickHelper;

import java.util.List;

/**
 * A strip of tabs; the selected one is highlighted.
 */
public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TabVO> tabs;
    private ItemClickHelper.OnItemClickListener onItemClickListener;

    public TabAdapter(Context context, List<TabVO> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public void setOnItemClickListener(ItemClickHelper.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(tabs.get(position).name);
        // Set on every bind, true or false, so a recycled row does not keep an old highlight.
        holder.itemView.setSelected(tabs.get(position).selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
    }
}
