/*
 * Pages through HouseRoomTypeListVO items as full-page images loaded by Glide, one ImageView per
 * page, created in instantiateItem and removed in destroyItem. Each page passes a long press and
 * its position to the listener. The listener is read at press time, so it can be set or replaced
 * after the pages exist.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravia.flm.broker.data.model.vo.HouseRoomTypeListVO;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The room types' photos, one a page; a long press is passed on with the page's position.
 */
public class RoomTypePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<HouseRoomTypeListVO.ItemsBean> roomTypes;
    /**
     * Null until set; until then a long press goes unhandled.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public RoomTypePagerAdapter(Context context, List<HouseRoomTypeListVO.ItemsBean> roomTypes) {
        this.context = context;
        this.roomTypes = roomTypes;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public int getCount() {
        return roomTypes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(roomTypes.get(position).Url).fitCenter().into(imageView);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, leaving the press unconsumed; otherwise the
                // listener's own result decides.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(v, position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keys are the ImageViews themselves, which matches isViewFromObject.
        container.removeView((View) object);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
