/*
 * Fills the fragment's view fields from a root view and wires its click handler, then clears all
 * of this again in unbind. The constructor looks up each id under source and fails if a view is
 * missing or has the wrong type; it stores each view in the target's field and routes the share
 * and back icons to target.onViewClicked through a debouncing listener. Those two views are also
 * kept here so unbind can remove their listeners. unbind nulls every field and works only once.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class HouseRoomTypeFragment_ViewBinding<T extends HouseRoomTypeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    protected T target;

    private View viewRoomTypeShare;

    private View viewRoomTypeBack;

    public HouseRoomTypeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.vpRoomType = Utils.findRequiredViewAsType(source, R.id.room_type_photo, "field 'vpRoomType'", ViewPager.class);
        target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
        target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
        target.tvRoomAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_room_average_price, "field 'tvRoomAveragePrice'", TextView.class);
        target.tvRoomSize = Utils.findRequiredViewAsType(source, R.id.tv_room_size, "field 'tvRoomSize'", TextView.class);
        target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
        target.tvPhotoPage = Utils.findRequiredViewAsType(source, R.id.tv_photo_page, "field 'tvPhotoPage'", TextView.class);
        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.iv_room_type_share, "field 'ivRoomTypeShare' and method 'onViewClicked'");
        target.ivRoomTypeShare = Utils.castView(view, R.id.iv_room_type_share, "field 'ivRoomTypeShare'", ImageView.class);
        viewRoomTypeShare = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so one tap triggers one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_room_type_back, "field 'ivRoomTypeBack' and method 'onViewClicked'");
        target.ivRoomTypeBack = Utils.castView(view, R.id.iv_room_type_back, "field 'ivRoomTypeBack'", ImageView.class);
        viewRoomTypeBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llRoomTypeTag = Utils.findRequiredViewAsType(source, R.id.ll_room_type_tag, "field 'llRoomTypeTag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpRoomType = null;
        target.tvRoomType = null;
        target.tvRoomPrice = null;
        target.tvRoomAveragePrice = null;
        target.tvRoomSize = null;
        target.tvRoomArea = null;
        target.tvPhotoPage = null;
        target.ivRoomTypeShare = null;
        target.ivRoomTypeBack = null;
        target.llRoomTypeTag = null;

        // Clearing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        viewRoomTypeShare.setOnClickListener(null);
        viewRoomTypeShare = null;
        viewRoomTypeBack.setOnClickListener(null);
        viewRoomTypeBack = null;

        this.target = null;
    }
}
