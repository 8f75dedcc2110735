/*
 * Shows a paged, pull-to-refresh list of commission items of one type, and opens a customer's info
 * screen when an item is tapped. initView builds a chain of adapters (item adapter, footer
 * wrapper, empty-view wrapper, load-more adapter), sets the outermost one on the RecyclerView and
 * asks for the first page. A swipe resets paging and a load-more event asks for the next page, and
 * both go through requestPage. The page and isRefresh fields carry paging state from one response
 * to the next. initView relies on the context stored in onAttach and the presenter created in
 * onCreate.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.mvp.presenter.profile.CommissionPresenter;
import com.belravia.flm.broker.data.model.vo.CommissionItemVO;
import com.belravia.flm.broker.view.adapter.CommissionAdapter;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.EmptyWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommissionListFragment extends BaseFragment {
    /**
     * Next page number to request: it starts at 1, goes back to 1 on a swipe and rises only after
     * a full page arrives.
     */
    private int page = 1;
    /**
     * Items asked for per request; a response shorter than this ends paging.
     */
    private int pageSize = 5;
    private LoadMoreAdapter loadMoreWrapper;
    private AdapterWrapper footerWrapper;
    private CommissionAdapter adapter;
    /**
     * Backing list handed to CommissionAdapter, so changes made here appear once the adapters are
     * notified.
     */
    private List<CommissionItemVO.ItemsBean> items;
    /**
     * Commission type read from the "Type" argument, sent with every request and given to the
     * adapter.
     */
    private int type;
    private View noMoreView;
    private Context context;
    private CommissionPresenter presenter;
    /**
     * True for the first load and after a swipe. The next successful response then clears items
     * before adding, and showLoading shows the swipe spinner only in this state; each successful
     * response sets it back to false.
     */
    private boolean isRefresh = true;
    private TextView noMoreText;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    public static CommissionListFragment newInstance(int type) {
        CommissionListFragment fragment = new CommissionListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initView.
        bundle.putInt("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Requests the current page with the type and page size. On success it replaces the items
     * (refresh) or appends to them (paging), decides whether more pages remain, sets the footer
     * text and notifies every adapter layer.
     */
    private void requestPage() {
        presenter.getCommissionList(new ResultCallback<CommissionItemVO>() {
            @Override
            public void onSuccess(CommissionItemVO vo) {
                if (isRefresh) {
                    items.clear();
                }
                // Load-more is re-armed on every response before the code below may swap in the
                // no-more footer.
                loadMoreWrapper.setLoadMoreLayout(R.layout.layout_load_more);
                loadMoreWrapper.resetLoadMore();
                if (vo.Result.Items != null) {
                    items.addAll(vo.Result.Items);
                }
                isRefresh = false;
                // Example with pageSize 5: a response of 5 items moves page from 1 to 2 and paging
                // continues, while a response of 3 items, none, or a null list shows the no-more
                // footer and leaves page unchanged.
                if (vo.Result.Items == null || vo.Result.Items.size() == 0) {
                    loadMoreWrapper.setNoMoreView(noMoreView);
                } else {
                    // a short page means there is nothing more to load
                    if (vo.Result.Items.size() < pageSize) {
                        loadMoreWrapper.setNoMoreView(noMoreView);
                    } else {
                        page++;
                    }
                }
                // With no items at all, the footer text is blanked so an empty list is not
                // labelled as having no more data.
                if (items.size() == 0) {
                    noMoreText.setText("");
                } else {
                    noMoreText.setText(getString(R.string.no_more_data));
                }
                // Each layer is notified in turn, from the innermost adapter out to the one set on
                // the RecyclerView.
                adapter.notifyDataSetChanged();
                footerWrapper.notifyDataSetChanged();
                loadMoreWrapper.notifyDataSetChanged();
            }
        }, type, page, pageSize);
    }

    @Override
    protected void initView(View view) {
        // Requires creation through newInstance, which is what sets this argument.
        type = getArguments().getInt("Type");
        items = new ArrayList<>();
        // The no-more footer is inflated once and reused; its text view is updated after each
        // response.
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);

        adapter = new CommissionAdapter(context, items, type);
        adapter.setOnItemClickListener(new CommissionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The customer screen takes an array of progress values, so the item's single
                // Progress is wrapped in a one-element array.
                int[] progressArray = {items.get(i).Progress};
                CustomerInfoActivity.start(context, items.get(i).Customer.ID, progressArray, "");
            }
        });

        // Wrapping order is items, then footer, then empty view, then load-more; only the
        // outermost load-more adapter is given to the RecyclerView.
        footerWrapper = new AdapterWrapper(adapter);
        EmptyWrapper emptyWrapper = new EmptyWrapper(footerWrapper);
        emptyWrapper.setEmptyView(R.layout.layout_empty_details);
        loadMoreWrapper = new LoadMoreAdapter(emptyWrapper, context);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestPage();
            }
        });
        srlRefresh.setColorSchemeResources(R.color.subject_color);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both are reset before the request so the response replaces the list and starts
                // again from the first page.
                isRefresh = true;
                page = 1;
                requestPage();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(loadMoreWrapper);
        // First load: isRefresh is still true, so this response replaces the list.
        requestPage();
    }

    @Override
    public void showLoading() {
        // Paging loads do not turn on the swipe spinner; only first loads and swipes do.
        if (isRefresh) {
            srlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for inflating views, building the adapter and starting the customer screen.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CommissionPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commission_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        presenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
