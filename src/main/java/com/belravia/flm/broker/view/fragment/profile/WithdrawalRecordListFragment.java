/*
 * Shows a paged, pull-to-refresh list of withdrawal records and opens the detail screen for a
 * tapped record. The RecyclerView's adapter is a chain: the record adapter over the shared items
 * list, wrapped in AdapterWrapper, then EmptyWrapper for the empty layout, then LoadMoreAdapter.
 * Both the load-more callback and the swipe-refresh callback call requestPage. The fields page and
 * refreshing carry state between those calls: a refresh resets page to 1 and sets refreshing so
 * that the next success replaces the list, while load-more appends to it. initView builds the
 * chain and loads the first page.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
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
import com.belravia.flm.broker.core.presenter.profile.WithdrawalRecordListPresenter;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordVO;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordItemActivity;
import com.belravia.flm.broker.view.adapter.WithdrawalRecordAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.EmptyWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordListFragment extends BaseFragment {

    /**
     * Shared by reference with the record adapter, so changes here show only after the adapters
     * are notified.
     */
    private List<WithdrawalRecordVO.ItemsBean> items;
    /**
     * Starts true so that the first response replaces the list and showLoading shows the spinner
     * for the first load. It is cleared after every successful response.
     */
    private boolean refreshing = true;
    /**
     * Next page to request, counted from 1; it advances only after a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;

    private Context context;
    private WithdrawalRecordListPresenter presenter;
    private WithdrawalRecordAdapter adapter;
    private AdapterWrapper wrappedAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private View noMoreView;
    private TextView noMoreText;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    public static WithdrawalRecordListFragment newInstance() {
        WithdrawalRecordListFragment fragment = new WithdrawalRecordListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestPage() {
        presenter.getWithdrawalRecords(new ResultCallback<WithdrawalRecordVO>() {
            @Override
            public void onSuccess(WithdrawalRecordVO withdrawalRecordVO) {
                if (refreshing) {
                    // On a refresh, the old rows are dropped before the new page is appended, so a
                    // refresh does not add to earlier pages.
                    items.clear();
                }
                // Runs on every response, before the end-of-list check below, which may then set
                // noMoreView.
                loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                loadMoreAdapter.resetLoadMore();
                if (withdrawalRecordVO.Result.Items != null) {
                    items.addAll(withdrawalRecordVO.Result.Items);
                }
                refreshing = false;
                // No items ends load-more by showing noMoreView. A full page of 10 moves page on,
                // say from 1 to 2.
                if (withdrawalRecordVO.Result.Items == null || withdrawalRecordVO.Result.Items.size() == 0) {
                    loadMoreAdapter.setNoMoreView(noMoreView);
                } else {
                    // A page shorter than the page size is the last one
                    if (withdrawalRecordVO.Result.Items.size() < pageSize) {
                        loadMoreAdapter.setNoMoreView(noMoreView);
                    } else {
                        page++;
                    }
                }
                // The end-of-list footer stays blank when there are no records at all. Otherwise
                // it shows the no-more-data text with 10dp of top padding.
                if (items.size() == 0) {
                    noMoreText.setText("");
                } else {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context, 10.0F), 0, 0);
                    noMoreText.setText(getString(R.string.no_more_data));
                }
                // The list changed under the adapter chain, so the record adapter, its wrapper and
                // the load-more layer are each notified.
                adapter.notifyDataSetChanged();
                wrappedAdapter.notifyDataSetChanged();
                loadMoreAdapter.notifyDataSetChanged();
            }
        }, page, pageSize);
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View rootView) {

        items = new ArrayList<WithdrawalRecordVO.ItemsBean>();
        // One footer view is built here and reused by every response that reaches the end of the
        // list.
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);


        adapter = new WithdrawalRecordAdapter(context, items);
        adapter.setOnItemClickListener(new WithdrawalRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes items directly, so the record ID given to the detail screen
                // comes from the same list the adapter draws.
                WithdrawalRecordItemActivity.start(context,items.get(position).ID);
            }
        });
        wrappedAdapter = new AdapterWrapper(adapter);
        EmptyWrapper emptyWrapper = new EmptyWrapper(wrappedAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_empty_details);
        loadMoreAdapter = new LoadMoreAdapter(emptyWrapper, this.context);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestPage();
            }
        });
        srlRefresh.setColorSchemeResources(R.color.subject_color);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshing and page are reset before the request, so its success clears the list
                // and paging restarts from page 1.
                refreshing = true;
                page = 1;
                requestPage();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(loadMoreAdapter);
        // First load: page is 1 and refreshing is still true.
        requestPage();
    }

    public void initListeners() {

    }

    @Override
    public void showLoading() {
        // Only refreshes show the swipe spinner; load-more requests leave it hidden.
        if (refreshing) {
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
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WithdrawalRecordListPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_record, null);
        ButterKnife.bind(this, view);
        initListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
