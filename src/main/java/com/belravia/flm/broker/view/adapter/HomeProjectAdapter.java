/*
 * Binds project beans to rows of the home list. Each row shows the name, county and address,
 * average price, commission text and a Glide-loaded cover. The recommend overlay is visible only
 * on the row at selectedPosition. Taps and long presses go to an optional listener, which decides
 * whether a long press is consumed. The overlay's button opens RecommandCustomerActivity with the
 * project's ID, house name and commission text.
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
import com.belravia.flm.broker.data.model.vo.HomeProjectVO;
import com.belravia.flm.broker.view.activity.customer.RecommandCustomerActivity;
import com.belravia.flm.broker.view.widget.popup.MaskView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The project rows of the home list and the search results. A long press raises the row's
 * recommend overlay (the screen animates it); its button recommends a customer to the project.
 */
public class HomeProjectAdapter extends RecyclerView.Adapter<HomeProjectAdapter.MyViewHolder> {
    private final Context context;
    private final List<HomeProjectVO.ItemsBean> projects;
    /** The row (index in projects) whose overlay is up, or -1. */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public HomeProjectAdapter(Context context, List<HomeProjectVO.ItemsBean> projects) {
        this.context = context;
        this.projects = projects;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // The setter only stores the position and redraws nothing, so the caller must notify the
        // adapter for the overlay to move.
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_project, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final HomeProjectVO.ItemsBean project = projects.get(position);
        holder.tvName.setText(project.Name);
        // A missing House leaves the address empty.
        holder.tvAddress.setText(project.House == null ? "" : project.House.HouseCounty + "  " + project.House.HouseAddress);
        holder.tvPrice.setText(project.HouseAveragePrice);
        holder.tvCommission.setText(project.CommissionForDisplay);
        // The placeholder shows while the cover loads. Glide also cancels any earlier load into
        // the same recycled ImageView.
        Glide.with(context).load(project.CoverImageUrl).placeholder(R.mipmap.house_cover_place_holder).into(holder.ivCover);
        // Visibility is set on every bind, so a recycled holder never keeps another row's overlay.
        // The check uses the bind position: selectedPosition 3 shows the overlay on the fourth
        // project only.
        holder.rlRecommand.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // positions reported are those of the list's outer adapter (headers included)
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is not consumed, so the system's default
                // handling goes ahead.
                return onItemClickListener != null && onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
            }
        });
        holder.tvRecommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the project captured at bind time, so the button opens the project this
                // holder last showed.
                RecommandCustomerActivity.start(context, project.ID, project.House.Name, project.CommissionForDisplay);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivCover;
        public final TextView tvName, tvAddress, tvPrice, tvCommission;
        public final View rlRecommand, tvRecommand;
        public final MaskView maskView;

        /**
         * Each view is looked up once per inflated row. The fields are public, so code outside the
         * adapter can reach a holder's views directly.
         */
        MyViewHolder(View view) {
            super(view);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCommission = (TextView) view.findViewById(R.id.tv_commission);
            rlRecommand = view.findViewById(R.id.rl_recommand);
            tvRecommand = view.findViewById(R.id.tv_recommand);
            maskView = (MaskView) view.findViewById(R.id.mask_view);
        }
    }
}
