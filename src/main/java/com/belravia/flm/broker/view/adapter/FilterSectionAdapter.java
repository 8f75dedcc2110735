/*
 * One StatelessSection of the sectioned filter list: the header row shows the section name, and
 * each content row shows one value. A tap flips the value's selected flag and the row view's
 * selected state together. The flag is changed on the bean in the list passed in, not on a copy,
 * so whoever holds that list sees the change.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.ProjectFilterVO;

import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * One section of the filter popup: its name over its values; a tap selects or unselects a value.
 */
public class FilterSectionAdapter extends StatelessSection {
    private final List<ProjectFilterVO.SectionsBean.ValuesBean> values;
    private final String name;

    public FilterSectionAdapter(List<ProjectFilterVO.SectionsBean.ValuesBean> values, String name, Context context) {
        // These are the header and item layouts the sectioned adapter inflates. Both layout roots
        // must be TextViews for the casts below.
        super(R.layout.item_filter_header, R.layout.item_filter_value);
        this.values = values;
        this.name = name;
    }

    @Override
    public int getContentItemsTotal() {
        return values.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView).setText(name);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProjectFilterVO.SectionsBean.ValuesBean value = values.get(position);
        ((TextView) holder.itemView).setText(value.Name);
        // The selected state is restored on every bind, so a recycled row shows this bean's flag
        // and not the previous row's.
        holder.itemView.setSelected(value.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value.selected = !value.selected;
                v.setSelected(value.selected);
            }
        });
    }
}
