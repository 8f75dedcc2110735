/*
 * Shows paged project search results for one keyword, with pull-to-refresh, load-more and a
 * hot-search list that sits inside the empty view. Three adapters are stacked: HomeProjectAdapter
 * over the shared projects list, wrapped by EmptyWrapper, wrapped by LoadMoreAdapter, and only the
 * outermost is given to the RecyclerView. A new search, a hot-word tap and a refresh all reset
 * firstPage, pageIndex and the row selection before calling loadProjects, while load-more calls it
 * with the paging state the last answer left behind. A long press marks one row as selected and
 * shows its recommend overlay; a tap or any scroll closes it again.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.SearchPresenter;
import com.belravia.flm.broker.data.model.vo.HomeProjectVO;
import com.belravia.flm.broker.data.model.vo.HotSearchVO;
import com.belravia.flm.broker.view.activity.home.ProjectDetailsActivity;
import com.belravia.flm.broker.view.adapter.HomeProjectAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.recycler.wrapper.EmptyWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;
import com.belravia.flm.broker.view.widget.text.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SearchResultFragment extends BaseFragment {

    /**
     * Saved in onAttach; used to build the presenter in onCreate and to inflate the footer and
     * empty views in initView.
     */
    private Context context;
    @BindView(R.id.tv_cancel_search)
    ImageView tvCancelSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not bound from the layout: initView looks it up inside the empty view, so it is set only
     * after that, before loadHotWords runs.
     */
    FlowLayout hotSearchLayout;
    private SearchPresenter presenter;
    /**
     * Handed to HomeProjectAdapter in initView; loadProjects only clears it and appends to it,
     * never replaces it, so notifying the adapters is enough to redraw.
     */
    private List<HomeProjectVO.ItemsBean> projects;
    private TextView noMoreText;
    private HomeProjectAdapter projectAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Footer that loadProjects gives to LoadMoreAdapter once a page comes back empty or short;
     * noMoreText is its label.
     */
    private View noMoreView;

    private EmptyWrapper emptyWrapper;
    private List<String> hotWords;
    /**
     * True means the next answer replaces the list instead of appending to it; showLoading also
     * reads it, so only first-page loads show the refresh spinner.
     */
    private boolean firstPage = true;
    /**
     * 1-based page sent with each request; it moves on only after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this ends the data. With 5 items back, pageIndex goes from 1 to 2; with
     * 3 back, the no-more footer is set and pageIndex stays.
     */
    private int pageSize = 5;
    /**
     * Used by refresh and load-more; set from the arguments, a hot-word tap or the search field.
     */
    private String keyword;
    /** Counts the requests; only the answer to the latest one is shown. */
    private int requestCount;


    /**
     * Reads the field through EditTextUtil with "" as default; both callers have already rejected
     * a blank field.
     */
    private void saveSearchHistory() {
        String searchKey = EditTextUtil.getText(edtSearch, "");
        LogUtil.log("保存" + searchKey);
        presenter.saveSearchRecord(searchKey);
    }


    /**
     * Pops the view from scale 0 to 1 in 300 ms, then shakes it sideways for another 300 ms;
     * playSequentially makes the shake start only after the pop. Keyframes alternate -x and x
     * every tenth of the run and start and end at 0, so with x = 5 the view swings between -5 and
     * 5 pixels and comes back to rest. A null view is ignored.
     */
    private void shakeView(View view, int x) {
        if (view != null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
            PropertyValuesHolder shake = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(0.1f, -x), Keyframe.ofFloat(0.2f, x),
                    Keyframe.ofFloat(0.3f, -x), Keyframe.ofFloat(0.4f, x), Keyframe.ofFloat(0.5f, -x), Keyframe.ofFloat(0.6f, x),
                    Keyframe.ofFloat(0.7f, -x), Keyframe.ofFloat(0.8f, x), Keyframe.ofFloat(0.9f, -x), Keyframe.ofFloat(1.0f, 0f)
            );
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
            ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view, shake);
            animator.setDuration(300);
            animator1.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animator, animator1);
            set.start();
        }
    }

    /**
     * The keyword is stored under "Search", the same key initView reads it back from.
     */
    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment srf = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Search", keyword);
        srf.setArguments(bundle);
        return srf;
    }

    /**
     * Shrinks both axes to 0 over 300 ms; visibility is left to the caller.
     */
    private void scaleOutView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Fills the hot-search flow layout from the presenter's answer. Each answer builds a fresh
     * hotWords list, and the tap listener reads the field at tap time, so a position always
     * indexes the labels that were set last.
     */
    private void loadHotWords() {

        presenter.loadHotSearch(new ResultCallback<HotSearchVO>() {
            @Override
            public void onSuccess(HotSearchVO result) {
                hotWords = new ArrayList<>();
                for (HotSearchVO.WordsBean obj : result.getWords()) {
                    hotWords.add(obj.getName());
                }
                hotSearchLayout.setLab(hotWords);

                hotSearchLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap behaves like a new search: it saves the record, makes the word the
                        // keyword and reloads from page 1 with no row selected.
                        presenter.saveSearchRecord(hotWords.get(position));
                        keyword = hotWords.get(position);
                        //清空之前数据
                        firstPage = true;
                        pageIndex = 1;
                        projectAdapter.setSelectedPosition(-1);
                        loadProjects(keyword);
                    }
                });
            }
        });
    }

    /**
     * Fades alpha from 0 to 1 over 300 ms; callers set the view VISIBLE themselves.
     */
    private void fadeInView(View view) {
        ObjectAnimator animator_alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator_alpha.setDuration(300);
        animator_alpha.start();
    }


    /**
     * The request uses pageIndex as it is at call time. The callback then moves paging on, unless
     * a newer request (a new search while a page was loading) has overtaken it.
     */
    private void loadProjects(String key) {
        // Each call takes a new number and the callback compares it with the counter. A load-more
        // request gets 3, then a new search gets 4; when answer 3 arrives, 3 != 4, so it is
        // dropped and can neither append old results nor move pageIndex.
        final int request = ++requestCount;

        /**
         * 动态加载 搜索结果楼盘List
         */

        presenter.searchProjects(new ResultCallback<HomeProjectVO>() {
            @Override
            public void onSuccess(HomeProjectVO result) {
                if (request != requestCount) return;
                //刷新
                if (firstPage) projects.clear();
                // The footer is put back to the loading layout on every answer, so a no-more state
                // from an earlier search does not remain; the checks below set it again if this
                // page ends the data.
                loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                loadMoreAdapter.resetLoadMore();

                // A null Result adds nothing and is then treated like an empty page.
                if (result.Result != null) projects.addAll(result.Result.Items);
                // Cleared after the first answer, so later load-more answers append.
                firstPage = false;
                if (result.Result == null || result.Result.Items.size() == 0) {
                    loadMoreAdapter.setNoMoreView(noMoreView);
                } else {
                    if (result.Result.Items.size() < pageSize)
                        loadMoreAdapter.setNoMoreView(noMoreView);
                    else pageIndex++;
                }
                // With no projects at all the footer label is blanked; otherwise it shows the
                // no-more text.
                if (projects.size() == 0) {
                    noMoreText.setText("");
                } else {
                    noMoreText.setText(getString(R.string.no_more_data));
                }

                // Each of the three stacked adapters is notified.
                emptyWrapper.notifyDataSetChanged();
                projectAdapter.notifyDataSetChanged();
                loadMoreAdapter.notifyDataSetChanged();
            }
        }, key, pageIndex, pageSize);
    }

    /**
     * Fades alpha from 1 to 0 linearly over 300 ms and sets GONE only when the animation ends; a
     * cancelled fade leaves visibility as it was.
     */
    private void fadeOutView(final View view) {
        ObjectAnimator animator_alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator_alpha.setInterpolator(new LinearInterpolator());
        animator_alpha.setDuration(300);
        animator_alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator_alpha.start();
    }

    @Override
    protected void initView(View mContentView) {
        // The keyword comes from the "Search" argument that newInstance stores.
        keyword = getArguments().getString("Search");
        projects = new ArrayList<>();
        /**推荐楼盘*/
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        // Set by hand because a view inflated with a null parent has no layout params; this makes
        // the footer full width.
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);
        projectAdapter = new HomeProjectAdapter(getHostContext(), projects);
        // Wrap order: projects adapter inside EmptyWrapper inside LoadMoreAdapter.
        emptyWrapper = new EmptyWrapper(projectAdapter);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_search, null);
        emptyWrapper.setEmptyView(emptyView);
        loadMoreAdapter = new LoadMoreAdapter(emptyWrapper, context);

        /**热门搜索*/
        hotSearchLayout = (FlowLayout) emptyView.findViewById(R.id.search_hot_fl);
        // Must follow the hotSearchLayout lookup, because the callback writes to that field.
        loadHotWords();

        searchResultRv.setLayoutManager(new LinearLayoutManager(getHostContext(), OrientationHelper.VERTICAL, false));

        swipeRefreshLayout.setColorSchemeResources(R.color.subject_color);
        // Refresh reloads page 1 of the current keyword and clears the selection.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstPage = true;
                pageIndex = 1;
                projectAdapter.setSelectedPosition(-1);
                loadProjects(keyword);
            }
        });

        // A tap first closes any open selection, then opens the details of the tapped project; the
        // position indexes projects directly.
        projectAdapter.setOnItemClickListener(new HomeProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.log("点击");
                /**
                 * 防止单击  点击时 有点击状态
                 *  如果有点击状态  1.关闭点击状态  2.开启跳转
                 *
                 */
                int selectedPosition = projectAdapter.getSelectedPosition();
                // -1 means no row is selected.
                if (selectedPosition != -1) {
                    HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) searchResultRv.findViewHolderForAdapterPosition(selectedPosition);
                    scaleOutView(holder.tvRecommand);
                    fadeOutView(holder.rlRecommand);
                    projectAdapter.setSelectedPosition(-1);
                }

                ProjectDetailsActivity.start(getHostContext(), projects.get(position).ID);

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                int selectedPosition = projectAdapter.getSelectedPosition();

                // Closes the previous selection's overlay before opening the pressed row's one;
                // returning true consumes the long press.
                if (selectedPosition != -1) {
                    HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) searchResultRv.findViewHolderForAdapterPosition(selectedPosition);
                    scaleOutView(holder.tvRecommand);
                    fadeOutView(holder.rlRecommand);
                    holder.rlRecommand.setVisibility(View.GONE);
                }
                // The pressed row's label pops and shakes by 5 pixels while its overlay fades in,
                // and the row becomes the selection.
                HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) searchResultRv.findViewHolderForAdapterPosition(position);
                shakeView(holder.tvRecommand, 5);
                fadeInView(holder.rlRecommand);
                holder.rlRecommand.setVisibility(View.VISIBLE);
                projectAdapter.setSelectedPosition(position);
                return true;
            }
        });

        //滑动时关闭选中状态
        searchResultRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll closes the selection; the position is read and cleared before the
                // close animations run.
                if (projectAdapter.getSelectedPosition() != -1) {
                    int selectedPosition = projectAdapter.getSelectedPosition();
                    projectAdapter.setSelectedPosition(-1);
                    HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) searchResultRv.findViewHolderForAdapterPosition(selectedPosition);
                    scaleOutView(holder.tvRecommand);
                    fadeOutView(holder.rlRecommand);
                    holder.rlRecommand.setVisibility(View.GONE);
                }
            }
        });

        // Load-more uses the current keyword and the pageIndex left by the last full page.
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadProjects(keyword);
            }
        });
        searchResultRv.setAdapter(loadMoreAdapter);
        // Initial load of page 1 for the argument keyword.
        loadProjects(keyword);

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void showLoading() {
        // Load-more pages skip the spinner because firstPage is already false.
        if (firstPage) swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Hides the spinner whether or not it was shown.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the context saved in onAttach, which the framework calls before onCreate.
        presenter = new SearchPresenter(context);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, null);
        // Fills the @BindView fields from this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnEditorAction({R.id.edt_search})
    public boolean onViewEditorAction(TextView view, int actionId, KeyEvent event) {
        // For this field the method returns true for every action, so each editor action is
        // consumed; only IME_ACTION_SEARCH with non-blank text starts a search.
        switch (view.getId()) {
            case R.id.edt_search:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The raw text is checked first; an empty field shows the same toast as a
                    // blank one.
                    if (!TextUtils.isEmpty(edtSearch.getText())) {
                        // Checked again on the helper's value, because that value, not the raw
                        // text, becomes the keyword; a blank one keeps the current keyword.
                        if (EditTextUtil.isEmpty(edtSearch)) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.customer_search_null), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        keyword = EditTextUtil.getText(edtSearch, "");
                        pageIndex = 1;
                        firstPage = true;
                        projectAdapter.setSelectedPosition(-1);
                        // Unlike the search button, this path saves the record but sends no
                        // StatService event.
                        saveSearchHistory();
                        loadProjects(keyword);
                    } else
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.customer_search_null), Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return false;
        }
    }

    @OnClick({R.id.tv_cancel_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel finishes the hosting activity.
            case R.id.tv_cancel_search:
                getActivity().finish();
                break;
            case R.id.tv_search:
                // A blank field keeps the current keyword, which refresh and load-more go on using.
                if (EditTextUtil.isEmpty(edtSearch)) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.customer_search_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                keyword = EditTextUtil.getText(edtSearch, "");
                // Records a custom key-value event holding the keyword before the search starts.
                Properties properties = new Properties();
                properties.setProperty("search_house", keyword);
                StatService.trackCustomKVEvent(getHostContext(), "search_house", properties);
                pageIndex = 1;
                saveSearchHistory();
                firstPage = true;
                projectAdapter.setSelectedPosition(-1);
                loadProjects(keyword);
                break;
        }
    }
}
