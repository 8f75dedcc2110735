/*
 * Lists stored search keywords, one item_search_record row each. A row tap reports the row's
 * current adapter position to the OnRecordActionListener. The delete icon works in a fixed order:
 * it removes the record from the shared list, notifies the removal, posts the keyword on
 * TARGET_DELETE_SEARCH_HISTORY, and finally calls onRecordDeleted.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.data.model.po.SearchRecordPO;

import java.util.List;

/**
 * The search history. Deleting a keyword takes it off the list and posts it on
 * TARGET_DELETE_SEARCH_HISTORY, where the search screen deletes it from the device.
 */
public class SearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list, changed in place on delete, so the caller sees each removal too.
     */
    private final List<SearchRecordPO> records;
    private final Context context;
    private OnRecordActionListener onRecordActionListener;

    public SearchRecordAdapter(List<SearchRecordPO> records, Context context) {
        this.records = records;
        this.context = context;
    }

    public void setOnRecordActionListener(OnRecordActionListener listener) {
        onRecordActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_record, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_keyword)).setText(records.get(position).getKeyword());
        // The position is read when tapped because deletions shift rows after they were bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordActionListener != null)
                    onRecordActionListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be read at click time. After an earlier delete, the bound position
                // would point at the wrong record or past the end.
                int position = holder.getAdapterPosition();
                String keyword = records.remove(position).getKeyword();
                // Called right after the remove so RecyclerView's item count matches the list when
                // it animates the removal.
                notifyItemRemoved(position);
                // Subscribers receive only the removed record's keyword.
                EventBus.getInstance().post(EventTarget.TARGET_DELETE_SEARCH_HISTORY, keyword);
                // Called last, so a listener that inspects the list, for example for emptiness,
                // already sees it without the record.
                if (onRecordActionListener != null)
                    onRecordActionListener.onRecordDeleted();
            }
        });
    }

    public interface OnRecordActionListener {
        void onItemClick(View view, int position);

        void onRecordDeleted();
    }
}
