/*
 * Wraps an adapter and adds at most one footer row after its items. The footer holder is a bare
 * FrameLayout. On bind, the current footer view is moved into it: either the inflated load-more
 * layout or the no-more view. Binding the load-more footer calls onLoadMore once, guarded by the
 * loading flag. None of the setters notifies the RecyclerView, so callers must refresh it after
 * changing state.
 */
package com.belravia.flm.broker.view.widget.recycler.wrapper;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds a footer under the wrapped adapter: the load-more view while more can load (showing it asks
 * the listener for the next page, once until resetLoadMore), or the no-more view at the end.
 */
public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 80000;
    private final RecyclerView.Adapter adapter;
    private final Context context;
    /**
     * Zero means no load-more footer is shown.
     */
    private int loadMoreLayout;
    private View loadMoreView;
    private View noMoreView;
    private boolean noMore;
    /**
     * Set when a page is requested and cleared only by resetLoadMore. Rebinding the footer while a
     * page is in flight therefore asks for nothing.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreAdapter(RecyclerView.Adapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreLayout(@LayoutRes int layoutRes) {
        if (layoutRes != loadMoreLayout) {
            loadMoreLayout = layoutRes;
            // Dropping the cached view makes the next footer bind inflate the new layout.
            loadMoreView = null;
        }
    }

    /** The list is complete: this view ends it and nothing more loads until resetLoadMore. */
    public void setNoMoreView(View view) {
        noMoreView = view;
        noMore = true;
    }

    /** Back to the load-more footer, ready for the next page. */
    public void resetLoadMore() {
        noMore = false;
        loading = false;
    }

    private boolean hasFooter() {
        return noMore ? noMoreView != null : loadMoreLayout != 0;
    }

    @Override
    public int getItemCount() {
        // E.g. 10 items with a load-more layout set give 11 rows. After setNoMoreView(null) they
        // give 10.
        return adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer comes last, so only the row just after the wrapped items is the footer. Every
        // other position passes through unchanged.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // Each footer holder gets a fresh full-width container that wraps the footer's height.
        // This lets the single footer view move between holders.
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        ViewGroup container = (ViewGroup) holder.itemView;
        if (!noMore && loadMoreView == null) {
            // Inflated once and kept until setLoadMoreLayout changes the layout.
            loadMoreView = LayoutInflater.from(context).inflate(loadMoreLayout, container, false);
        }
        // one footer view at a time, moved into whichever container is bound
        View footer = noMore ? noMoreView : loadMoreView;
        if (footer.getParent() != container) {
            container.removeAllViews();
            // A view can have only one parent, so it is taken out of the container that held it
            // before being added here.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            container.addView(footer);
        }
        // This is what requests the next page. Showing the load-more footer asks once, and nothing
        // more is asked until resetLoadMore clears loading.
        if (!noMore && !loading && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
