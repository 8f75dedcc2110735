/*
 * Shows each room type of a project as a card: thumbnail, name, layout and area, total price and
 * average price, all read from RoomTypesBean. A tap passes the whole list and the tapped position
 * to HouseRoomTypeActivity.start. The holder caches nothing, so views are looked up in the row on
 * each bind.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.view.activity.home.HouseRoomTypeActivity;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The project's room types as cards; a tap opens the room types at that one. Prices come in fen:
 * the average price is shown in 元/m², the total in 万元, cut like the room type page cuts them.
 */
public class RoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drops trailing zeros, so 89.50 shows as 89.5 and 90.00 as 90.
     */
    private static final DecimalFormat AREA = new DecimalFormat("0.##");
    private final Context context;
    private final List<ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean> roomTypes;

    public RoomTypeAdapter(Context context, List<ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean> roomTypes) {
        this.context = context;
        this.roomTypes = roomTypes;
    }

    @Override
    public int getItemCount() {
        return roomTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_room_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean roomType = roomTypes.get(position);
        View view = holder.itemView;
        // The thumbnail is loaded only when present, with the placeholder shown while it loads.
        // Below it, Amount in fen divided by 1,000,000 gives 万元 and the long cast truncates:
        // 15,680,000 shows as 约15万. Price / 100 truncates the same way, so 2,345,678 shows as
        // 23456元/m².
        if (roomType.Thumbnail != null)
            Glide.with(context).load(roomType.Thumbnail.Url).placeholder(R.mipmap.house_cover_place_holder)
                    .into((ImageView) view.findViewById(R.id.iv_room_type));
        ((TextView) view.findViewById(R.id.tv_room_type)).setText(roomType.Name);
        ((TextView) view.findViewById(R.id.tv_room_size)).setText(roomType.Room + "  " + AREA.format(roomType.BuildingSpace) + "m²");
        ((TextView) view.findViewById(R.id.tv_room_price)).setText("约" + (long) (roomType.Amount / 1000000) + "万");
        ((TextView) view.findViewById(R.id.tv_room_average_price)).setText((long) (roomType.Price / 100) + "元/m²");
        // The position is read with getAdapterPosition when tapped, not at bind time, so the index
        // stays correct after items move.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseRoomTypeActivity.start(context, roomTypes, holder.getAdapterPosition());
            }
        });
    }
}
