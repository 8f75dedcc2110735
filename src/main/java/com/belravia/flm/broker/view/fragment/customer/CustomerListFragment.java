/*
 * Shows a paged list of customers filtered by the Query, Progresses and IsCanceled arguments,
 * fetched through CustomerListPresenter. initView sets up pull-to-refresh and the load-more footer
 * and issues the first request. Both refresh and the load-more listener go through loadCustomers
 * and share page and isFirstPage. Each success replaces the items when isFirstPage is set and
 * otherwise appends them, then advances page only after a full page. Tapping a row opens
 * CustomerInfoActivity for that customer with this list's progress filter.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.CustomerListPresenter;
import com.belravia.flm.broker.data.model.vo.CustomerSampleInfoVO;
import com.belravia.flm.broker.data.model.vo.CustomerVO;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.adapter.CustomerListAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.contract.BaseView;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户页面
 */

public class CustomerListFragment extends BaseFragment implements BaseView {
    @BindView(R.id.rv_customer_list_container)
    RecyclerView rvCustomerListContainer;
    @BindView(R.id.srl_customer_list_container)
    SwipeRefreshLayout srlCustomerListContainer;
    private Context context;

    private CustomerListPresenter presenter;
    /**
     * Backing list shared with CustomerListAdapter; loadCustomers mutates it in place and then
     * notifies.
     */
    private List<CustomerSampleInfoVO> items = new ArrayList<>();
    private AdapterWrapper headerAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private TextView noMoreText;
    private View noMoreView;
    private String query;
    private int[] progresses;
    private boolean isCanceled;
    /**
     * Next page to request. It is 1-based, reset by reload, and advanced only when a response
     * fills pageSize.
     */
    private int page = 1;
    private int pageSize = 8;
    private CustomerListAdapter adapter;
    /**
     * True when the next response should replace items instead of appending; it also decides
     * whether showLoading shows the refresh spinner.
     */
    private boolean isFirstPage = true;

    /**
     * Puts the three filters into the arguments that initView reads back.
     */
    public static CustomerListFragment newInstance(String query, int[] progresses, boolean isCanceled) {
        CustomerListFragment fragment = new CustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Query", query);
        bundle.putIntArray("Progresses", progresses);
        bundle.putBoolean("IsCanceled", isCanceled);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onQueryChanged(String query, int progress) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating the footer and for converting dp values in initView and in the fetch
        // callback.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter = new CustomerListPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.item_customer_list_container, null);
        ButterKnife.bind(this, view);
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

    @Override
    protected void initView(View view) {
        query = getArgument("Query", null);
        progresses = getArgument("Progresses", null);
        isCanceled = getArgument("IsCanceled", null);

        // Footer view handed to LoadMoreAdapter when no more pages remain; its match-parent width
        // is set here because it is inflated without a parent.
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);


        srlCustomerListContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Forces the next response to replace the list rather than append to it.
                isFirstPage = true;
                reload(query, progresses, isCanceled);
            }
        });
        srlCustomerListContainer.setColorSchemeResources(R.color.subject_color);

        isFirstPage = true;
        reload(query,progresses,isCanceled);

        adapter = new CustomerListAdapter(context, items);
        adapter.setOnItemClickListener(new CustomerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Canceled lists open the detail page with the single progress 100, which
                // CustomerInfoFragment uses to select canceled referrals. A local copy, so the
                // list's own filter stays as it is for refreshes and load-more.
                int[] progresses = CustomerListFragment.this.progresses;
                if(isCanceled){
                    progresses = new int[1];
                    progresses[0] = 100;
                }
                CustomerInfoActivity.start(getHostActivity(),items.get(position).ID, progresses, "");
            }
        });
        // The RecyclerView sees LoadMoreAdapter, which wraps AdapterWrapper, which wraps
        // CustomerListAdapter over items.
        headerAdapter = new AdapterWrapper<>(adapter);
        loadMoreAdapter = new LoadMoreAdapter<>(headerAdapter, context);
        rvCustomerListContainer.setLayoutManager(new LinearLayoutManager(getHostActivity(), OrientationHelper.VERTICAL, false));
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page held in the field, which the last full response has already
                // advanced.
                loadCustomers(query,progresses, isCanceled,page, pageSize);
            }
        });
        rvCustomerListContainer.setAdapter(loadMoreAdapter);

    }

    /**
     * Fetches one page and merges it into items. For example, with pageSize 8, a page 1 response
     * of 8 items moves page to 2; a page 2 response of 3 items is appended, sets the no-more
     * footer and leaves page at 2.
     */
    private void loadCustomers(String query, int[] progresses, boolean isCanceled, int page, int pageSize) {
        presenter.getCustomers(new ResultCallback<CustomerVO>() {
            @Override
            public void onSuccess(CustomerVO vo) {
                // Cleared only for first-page responses, so refresh replaces the list and
                // load-more appends to it.
                if (isFirstPage) {
                    items.clear();
                }
                // The load-more state is reset on every response, before the checks below decide
                // whether to set the no-more view.
                loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                loadMoreAdapter.resetLoadMore();
                // A null Result adds nothing and falls into the no-more case.
                if (vo.Result != null) items.addAll(vo.Result.Items);
                isFirstPage = false;
                // An empty or short page means the last page was reached; only a full page
                // advances page.
                if ((vo.Result == null) || vo.Result.Items.size() == 0) {
                    loadMoreAdapter.setNoMoreView(noMoreView);
                } else if (vo.Result.Items.size() < CustomerListFragment.this.pageSize) {
                    loadMoreAdapter.setNoMoreView(noMoreView);
                } else {
                    CustomerListFragment.this.page++;
                }
                if (items.size() == 0) {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context,10.0F), 0,0);
                    noMoreText.setText(getString(R.string.no_more_data));
                } else {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context,10.0F), 0,0);
                    noMoreText.setText(getString(R.string.no_more_data));
                }
                // All three adapters are notified because each wraps the next.
                loadMoreAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();

            }
        },query, progresses, isCanceled, page, pageSize);


    }

    /**
     * Restarts from page 1; callers set isFirstPage first so the response replaces the current
     * items.
     */
    private void reload(String query, int[] progresses, boolean isCanceled) {
        page = 1;
        loadCustomers(query,progresses, isCanceled,page,pageSize);
    }
    @Override
    public Context getHostActivity() {
        return getActivity();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {
        // Only first-page requests show the pull-to-refresh spinner, so load-more fetches leave it
        // alone.
        if (isFirstPage) {
            srlCustomerListContainer.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Clears the spinner whether or not showLoading set it.
        srlCustomerListContainer.setRefreshing(false);
    }

    @Override
    public void onRefreshDone() {

    }
}
