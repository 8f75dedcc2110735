/*
 * Shows a paged list of customers matching a search query and lets the user enter a new query in a
 * popup. initView reads the query passed by newInstance, requests the first page through
 * CustomerListPresenter, and builds an adapter chain in which CustomerListAdapter is wrapped by
 * AdapterWrapper, which is wrapped by LoadMoreAdapter. The presenter callback appends each page to
 * the shared customers list and advances page only after a full page arrives. Swipe-to-refresh and
 * popup search set reload, so the next successful response replaces the list instead of extending
 * it. context comes from onAttach and presenter from onCreate, and initView depends on both.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.CustomerSampleInfoVO;
import com.belravia.flm.broker.data.model.vo.CustomerVO;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.adapter.CustomerListAdapter;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.contract.BaseView;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.CustomerListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 搜索客户界面
 */

public class CustomerSearchFragment extends BaseFragment implements BaseView {

    /**
     * These views are filled in by CustomerSearchFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and are set back to null by its unbind.
     */
    @BindView(R.id.iv_customer_search_back)
    ImageView ivCustomerSearchBack;
    @BindView(R.id.tv_to_search_really)
    TextView tvToSearchReally;
    @BindView(R.id.tv_customer_search)
    TextView tvCustomerSearch;
    @BindView(R.id.ll_customer_search_bar)
    LinearLayout llCustomerSearchBar;
    @BindView(R.id.rv_customer_search)
    RecyclerView rvCustomerSearch;
    @BindView(R.id.srl_customer_list_container)
    SwipeRefreshLayout srlCustomerListContainer;


    /**
     * Captured in onAttach and used for inflation, adapters, dp conversion and toasts.
     */
    private Context context;
    private CustomerListPresenter presenter;
    private List<CustomerSampleInfoVO> customers;
    /**
     * Next page to request: search resets it to 1, and onSuccess increments it only after a full
     * page, so load-more asks for the following page.
     */
    private int page = 1;
    /**
     * A response with fewer items than this is treated as the last page; for example, 5 items is
     * less than 9, so paging stops.
     */
    private int pageSize = 9;
    /**
     * An empty array that is passed unchanged to CustomerInfoActivity.start on every item click.
     */
    private int[] progresses = new int[0];
    private CustomerListAdapter customerAdapter;
    /**
     * While true, the next successful response clears customers before appending, and onSuccess
     * then resets it to false.
     */
    private boolean reload;
    private View noMoreView;
    /**
     * Starts as the "Query" argument, is replaced by a popup search, and is reused by refresh and
     * load-more.
     */
    private String query;
    private TextView noMoreText;
    private LoadMoreAdapter loadMoreAdapter;
    private AdapterWrapper wrapperAdapter;
    private PopupWindow searchPopup;

    public void prepare() {

    }

    @Override
    protected void initView(View view) {
        query = getArgument("Query", null);
        customers = new ArrayList<>();
        // The request is sent before initRecyclerView at the end of this method creates
        // loadMoreAdapter and customerAdapter, which onSuccess uses.
        search(query, null, false);
        // Footer that loadMoreAdapter shows when paging ends; onSuccess sets its text to either no
        // results or no more data.
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);
        srlCustomerListContainer.setColorSchemeResources(R.color.subject_color);
        srlCustomerListContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before searching so that page 1 replaces the current rows rather than being
                // appended to them.
                reload = true;
                search(query, null, false);
                // Rebuilds the adapter chain around the same customers list.
                initRecyclerView();
            }
        });
        initRecyclerView();
    }

    /**
     * Always restarts at page 1; whether the results replace or extend the list is decided by
     * reload, not here.
     */
    private void search(String keyword, int[] filters, boolean isCanceled) {
        page = 1;
        loadCustomers(keyword, filters, isCanceled, page, pageSize);
    }

    private void loadCustomers(String keyword, int[] filters, boolean isCanceled, int page, int pageSize) {
        presenter.getCustomers(new ResultCallback<CustomerVO>() {
            @Override
            public void onSuccess(CustomerVO result) {
                if (reload) {
                    customers.clear();
                }
                // Load-more state is reset on every response before deciding whether to show the
                // end footer.
                loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                loadMoreAdapter.resetLoadMore();
                // A null Result adds nothing, but still falls through to the footer and notify
                // steps below.
                if (result.Result != null) {
                    customers.addAll(result.Result.Items);
                }
                reload = false;
                // A null or empty page ends paging with the footer.
                if (result.Result == null || result.Result.Items.size() == 0) {
                    loadMoreAdapter.setNoMoreView(noMoreView);
                } else {
                    // Compares against the field pageSize. With pageSize 9, a page of 9 items
                    // moves page from 1 to 2 and keeps load-more active, while a page of 4 items
                    // shows the footer.
                    if (result.Result.Items.size() < CustomerSearchFragment.this.pageSize) {
                        loadMoreAdapter.resetLoadMore();
                        loadMoreAdapter.setNoMoreView(noMoreView);
                    } else {
                        CustomerSearchFragment.this.page++;
                    }
                }
                // Both branches set the same padding and differ only in the footer message: an
                // empty list means the search found nothing.
                if (customers.size() == 0) {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context,10), 0, 0);
                    noMoreText.setText(getString(R.string.no_search_customer));
                } else {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context,10), 0, 0);
                    noMoreText.setText(getString(R.string.no_more_data));
                }
                // All three layers of the chain are notified so the outer adapter's positions
                // match the updated list.
                loadMoreAdapter.notifyDataSetChanged();
                customerAdapter.notifyDataSetChanged();
                wrapperAdapter.notifyDataSetChanged();
            }
        }, keyword, filters, isCanceled, page, pageSize);
    }

    /**
     * Stores the query under the key that initView reads back.
     */
    public static CustomerSearchFragment newInstance(String query) {
        CustomerSearchFragment fragment = new CustomerSearchFragment();
        Bundle args = new Bundle();
        args.putString("Query", query);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates new adapters on every call, and each load-more request uses the current page field.
     */
    private void initRecyclerView() {
        customerAdapter = new CustomerListAdapter(context, customers);
        customerAdapter.setOnItemClickListener(new CustomerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the clicked customer's ID in the shared list by adapter position.
                CustomerInfoActivity.start(getHostActivity(), customers.get(position).ID, progresses, "");
            }
        });
        wrapperAdapter = new AdapterWrapper<>(customerAdapter);
        loadMoreAdapter = new LoadMoreAdapter<>(wrapperAdapter, context);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {//**OnLoadMoreListener中onLoadMore()方法，加载更多
            @Override
            public void onLoadMore() {
                loadCustomers(query, null, false, page, pageSize);
            }
        });
        rvCustomerSearch.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        rvCustomerSearch.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Overlays a search bar popup on top of the existing one, dims the window, and on confirm
     * restarts the search with the entered text.
     */
    public void showSearchPopup() {
        //添加PopupWindow
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_customer_search_popupbar, null);
        searchPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        ColorDrawable cd = new ColorDrawable(Color.WHITE);
        searchPopup.setBackgroundDrawable(cd);
        // The negative y offset moves the popup up by the bar's measured height, so it sits over
        // the bar instead of below it.
        searchPopup.showAsDropDown(llCustomerSearchBar, 0, -llCustomerSearchBar.getMeasuredHeight());
        EditText etSearch = (EditText) popupView.findViewById(R.id.et_to_search_really);
        ImageView ivBack = (ImageView) popupView.findViewById(R.id.iv_customer_search_back);
        TextView tvSearch = (TextView) popupView.findViewById(R.id.tv_customer_search);
        etSearch.setFocusable(true);
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPopup.dismiss();
                // Back inside the popup dismisses it and also closes the host activity.
                getActivity().finish();
            }
        });
        //点击搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query = EditTextUtil.getText(etSearch, "");
                // An empty entry only shows a toast and leaves the popup open.
                if (query.equals("")) {
                    Toast.makeText(context, "搜索条件不能为空", Toast.LENGTH_SHORT).show();
                } else {//点击搜索后的信息就是搜索内容
                    // Records the search text as a custom key-value event through StatService.
                    Properties properties = new Properties();
                    properties.setProperty("search_customer", query);
                    StatService.trackCustomKVEvent(getHostActivity(), "search_customer", properties);
                    // Results land in freshly built adapters, and reload makes the first page
                    // replace the old results.
                    initRecyclerView();
                    reload = true;
                    search(query, null, false);
                    searchPopup.dismiss();
                }
            }
        });
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the host window to half opacity while the popup is shown; the dismiss listener
        // restores it to 1.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);

        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so the user can type into the popup's field.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void showLoading() {
        // The swipe-refresh spinner doubles as the presenter's loading indicator.
        srlCustomerListContainer.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srlCustomerListContainer.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here and detached in onDestroy; loadCustomers calls it whenever a page is
        // requested.
        presenter = new CustomerListPresenter();
        presenter.attachView(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_search, null);
        ButterKnife.bind(this, view);
        // prepare has an empty body.
        prepare();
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

    /**
     * Back closes the activity, and the search hint text opens the popup.
     */
    @OnClick({R.id.iv_customer_search_back, R.id.tv_to_search_really, R.id.tv_customer_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_customer_search_back:
                getActivity().finish();
                break;
            case R.id.tv_to_search_really:
            showSearchPopup();
                break;
            case R.id.tv_customer_search:
                // The search button on the static bar only shows the empty-query toast, since that
                // bar has no input field.
                Toast.makeText(context, "搜索条件不能为空", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
