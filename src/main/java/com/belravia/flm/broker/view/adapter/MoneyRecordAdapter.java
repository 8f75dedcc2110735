/*
 * Base for record lists. It inflates one item_money_record row per item and passes the row and its
 * item to the subclass's bind. Taps are reported to the listener with the bound position. The
 * static helpers text and yuan let subclasses find the row's TextViews and turn fen into yuan
 * text.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.util.CommonUtil;

import java.util.List;

/**
 * A list of money records (account flows, withdrawals, commissions): one item_money_record row
 * per item, which the subclass fills.
 */
public abstract class MoneyRecordAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * The caller's list is stored by reference, so getItemCount reflects whatever the caller adds
     * or removes later.
     */
    private final List<T> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    MoneyRecordAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Fills the row's tv_title, tv_time, tv_money and tv_state. */
    protected abstract void bind(View row, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // caches no views, so bind looks them up on every call.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_money_record, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bind(holder.itemView, items.get(position));
        // The listener is set again on each bind so a recycled row reports the position it now
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    /** Fen shown in yuan: 12345 -> "123.45". */
    static String yuan(double fen) {
        // fen / 100 is a double division, so normalizeAmount receives Java's double text, such as
        // "123.45" or "100.0".
        return CommonUtil.normalizeAmount("" + fen / 100);
    }
}
