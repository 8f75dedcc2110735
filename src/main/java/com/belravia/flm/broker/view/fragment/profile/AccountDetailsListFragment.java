/*
 * Shows the account flow as a paged list with pull-to-refresh. The item adapter is wrapped three
 * times (footer wrapper, empty-view wrapper, load-more adapter), and only the outer one is set on
 * the RecyclerView. requestPage asks the presenter for page number page of pageSize items.
 * firstPage and page are shared by the refresh listener, the load-more listener and the success
 * callback. That callback clears the list on a first page, appends the results, and either
 * advances page or shows the no-more footer.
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
import com.belravia.flm.broker.core.presenter.profile.AccountDetailsListPresenter;
import com.belravia.flm.broker.data.model.vo.AccountDetailsVO;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsItemActivity;
import com.belravia.flm.broker.view.adapter.AccountDetailsAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.EmptyWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AccountDetailsListFragment
 * 账户详情列表
 *
 */
public class AccountDetailsListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private List<AccountDetailsVO.ItemsBean> items;
    private Context context;
    private AccountDetailsAdapter adapter;
    private AccountDetailsListPresenter presenter;
    /**
     * True until a page has loaded and again after a refresh. It makes the next result replace the
     * list and lets showLoading show the refresh spinner.
     */
    private boolean firstPage = true;
    /**
     * One-based number of the next page to request. It grows only when a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    private LoadMoreAdapter loadMoreAdapter;
    private AdapterWrapper footerAdapter;
    /**
     * Footer shown by loadMoreAdapter once a page comes back short or empty. Its text is blanked
     * while the list has no items.
     */
    private View noMoreView;
    private TextView noMoreText;

    public static AccountDetailsListFragment newInstance() {
        AccountDetailsListFragment fragment = new AccountDetailsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountDetailsListPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    protected void initView(View view) {
        items = new ArrayList<>();

        // Inflated with a null parent, so its layout params are set explicitly on the next line.
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);

        adapter = new AccountDetailsAdapter(context, items);
        adapter.setOnItemClickListener(new AccountDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AccountDetailsItemActivity.start(context, items.get(position).ID);
            }
        });
        footerAdapter = new AdapterWrapper(adapter);
        EmptyWrapper emptyWrapper = new EmptyWrapper(footerAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_empty_details);
        loadMoreAdapter = new LoadMoreAdapter(emptyWrapper, context);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                requestPage();
            }
        });

        srlRefresh.setColorSchemeResources(R.color.subject_color);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Refresh restarts at page 1. Old items stay on screen until the new first page
                // arrives and clears them.
                firstPage = true;
                page = 1;
                requestPage();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(loadMoreAdapter);

        // The first request runs as soon as the view is set up, with firstPage true and page 1.
        requestPage();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    public void initData(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }

    private void requestPage() {
        presenter.getAccountFlowList(new ResultCallback<AccountDetailsVO>() {
            @Override
            public void onSuccess(AccountDetailsVO result) {
                // On a first page, whether at start or after a refresh, old items are dropped
                // before the new ones are added.
                if (firstPage) {
                    items.clear();
                }
                // Load-more state is reset on every result before the branches below decide
                // whether to show the no-more footer.
                loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                loadMoreAdapter.resetLoadMore();

                if (result.Result.Items != null) {
                    items.addAll(result.Result.Items);
                }

                firstPage = false;

                // With pageSize 10, a result of 10 items advances page by one. A result of 4 items
                // or none shows the no-more footer and leaves page unchanged.
                if (result.Result.Items == null || result.Result.Items.size() == 0){
                    loadMoreAdapter.setNoMoreView(noMoreView);
                }else if (result.Result.Items.size() < pageSize){
                    loadMoreAdapter.setNoMoreView(noMoreView);
                }else {
                    page++;
                }

                // With an empty list, the footer text is blanked and only the empty view remains.
                // Otherwise the footer gets 10dp top padding and the no-more message.
                if (items.size() == 0){
                    noMoreText.setText("");
                }else {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context, 10), 0, 0);
                    noMoreText.setText(getString(R.string.no_more_data));
                }

                // The inner adapter and both outer layers are each notified after the list and
                // footer state change.
                adapter.notifyDataSetChanged();
                footerAdapter.notifyDataSetChanged();
                loadMoreAdapter.notifyDataSetChanged();
            }
        }, page, pageSize);
    }

    @Override
    public void showLoading() {
        // Only a first-page load shows the swipe spinner; later pages use the load-more row
        // instead.
        if (firstPage) {
            srlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Clears the spinner whichever page was loading.
        srlRefresh.setRefreshing(false);
    }
}
