/*
 * Shows city names in a RecyclerView, where each row's item_city root is itself the TextView. Taps
 * go to an optional listener with the row's current adapter position. setCities swaps in the whole
 * list and redraws every row.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.po.CityPO;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list, one name a row.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The list starts empty, so getItemCount is zero before setCities. The list passed to
     * setCities is kept, not copied.
     */
    private List<CityPO.CitiesBean> cities = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setCities(List<CityPO.CitiesBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the holder
        // caches no child views.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(cities.get(position).Name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so a row that has moved reports its
                // current index rather than the one it was bound at.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
