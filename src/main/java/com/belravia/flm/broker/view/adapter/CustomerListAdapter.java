/*
 * Binds customer summaries to RecyclerView rows and forwards row taps to an optional listener.
 * Each customer's referrals arrive as untyped maps. referralsText turns them into one line per
 * referral: the house name when present, then the label ReferralAdapter.progressName gives for the
 * progress number and the canceled flag.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.CustomerSampleInfoVO;

import java.util.List;
import java.util.Map;

/**
 * Customer rows: name, sex, phone, and each referral's project and progress.
 */
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> {
    private final Context context;
    private final List<CustomerSampleInfoVO> items;
    private OnItemClickListener listener;

    public CustomerListAdapter(Context context, List<CustomerSampleInfoVO> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** "project progress" of each referral (parsed as maps), one a line. */
    static String referralsText(Context context, List<?> referrals) {
        StringBuilder text = new StringBuilder();
        for (Object item : referrals) {
            Map<?, ?> referral = (Map<?, ?>) item;
            Map<?, ?> house = (Map<?, ?>) referral.get("House");
            // A newline is added only before the second and later entries, so there is no trailing
            // break; an empty referral list yields an empty string.
            text.append(text.length() > 0 ? "\n" : "").append(house != null ? house.get("Name") + " " : "")
                    .append(ReferralAdapter.progressName(context, ((Number) referral.get("Progress")).intValue(),
                            Boolean.TRUE.equals(referral.get("IsCanceled"))));
        }
        return text.toString();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CustomerSampleInfoVO customer = items.get(position);
        holder.name.setText(customer.Name);
        holder.sex.setText(customer.Sex);
        holder.phone.setText(customer.Phone);
        holder.referrals.setText(referralsText(context, customer.Referrals));
        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so later binds reuse them.
         */
        final TextView name, sex, phone, referrals;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_customer_name);
            sex = (TextView) view.findViewById(R.id.tv_customer_sex);
            phone = (TextView) view.findViewById(R.id.tv_customer_phone);
            referrals = (TextView) view.findViewById(R.id.tv_customer_referrals);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
