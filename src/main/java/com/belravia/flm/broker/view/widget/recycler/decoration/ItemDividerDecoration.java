/*
 * Reserves space for a group band above each city that starts a new group, and paints the band
 * there. getItemOffsets and onDraw both ask startsGroup, which compares a city's Group with the
 * one before it. For that reason, each group's cities must sit next to each other in the list. The
 * list is indexed by RecyclerView adapter positions, so it must hold the same cities in the same
 * order as the adapter.
 */
package com.belravia.flm.broker.view.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.po.CityPO;

import java.util.List;

/**
 * City list: a band with the group name above the first city of each group.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final List<CityPO.CitiesBean> cities;
    private final int height;
    private final float padding;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemDividerDecoration(List<CityPO.CitiesBean> cities, Context context) {
        this.cities = cities;
        float density = context.getResources().getDisplayMetrics().density;
        // The band is 30dp in pixels, e.g. 90px at density 3. The text is inset 15dp and sized
        // 14dp.
        height = (int) (30 * density);
        padding = 15 * density;
        bandPaint.setColor(ContextCompat.getColor(context, R.color.decoration_group_band));
        textPaint.setColor(ContextCompat.getColor(context, R.color.decoration_group_text));
        textPaint.setTextSize(14 * density);
    }

    private boolean startsGroup(int position) {
        // Out-of-range positions get no band, such as NO_POSITION (-1) for a view that is being
        // removed. TextUtils.equals counts two null groups as equal, so they form one group.
        return position >= 0 && position < cities.size()
                && (position == 0 || !TextUtils.equals(cities.get(position).Group, cities.get(position - 1).Group));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            // Pushes the child down by the band height. onDraw then paints into that space.
            outRect.set(0, height, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // The band fills the offset just above the child, from its top minus height up to
                // its top, between the parent's paddings.
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, bandPaint);
                // The baseline centers the text vertically: band middle minus half of ascent plus
                // descent. E.g. band middle 45, ascent -13 and descent 3 give a baseline of 45 + 5
                // = 50.
                c.drawText(String.valueOf(cities.get(position).Group), parent.getPaddingLeft() + padding,
                        bottom - height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
