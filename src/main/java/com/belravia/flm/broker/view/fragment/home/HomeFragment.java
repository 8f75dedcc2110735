/*
 * Home screen of the broker app: a pull-to-refresh, paged list of projects headed by a
 * date-filtered banner carousel, with a filter popup, a city label and a one-time chain of guide
 * overlays. Each project request goes through HomePresenter with the current city, filter JSON and
 * page. The shared needRefresh flag decides whether a response replaces the list or appends to it,
 * and whether the refresh spinner shows. The city comes from saved prefs and can change in three
 * ways: an event-bus city event, the switch dialog offered after a location fix, or the city
 * picker. Each change reloads filters and projects. The fragment must be attached first, because
 * context and presenter are set in onAttach and initView depends on both.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.App;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.location.CityPrefs;
import com.belravia.flm.broker.core.location.LocationManager;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.net.presenter.HomePresenter;
import com.belravia.flm.broker.data.model.po.CityPO;
import com.belravia.flm.broker.data.model.vo.HomeBannerVO;
import com.belravia.flm.broker.data.model.vo.HomeProjectVO;
import com.belravia.flm.broker.data.model.vo.ProjectFilterVO;
import com.belravia.flm.broker.view.activity.home.CitySelectActivity;
import com.belravia.flm.broker.view.activity.home.ProjectDetailsActivity;
import com.belravia.flm.broker.view.activity.home.SearchActivity;
import com.belravia.flm.broker.view.activity.promotion.WebActivity;
import com.belravia.flm.broker.view.adapter.FilterHelper;
import com.belravia.flm.broker.view.adapter.FilterSectionAdapter;
import com.belravia.flm.broker.view.adapter.HomeProjectAdapter;
import com.belravia.flm.broker.view.contract.BaseView;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.util.StringUtils;
import com.belravia.flm.broker.view.widget.banner.BannerView;
import com.belravia.flm.broker.view.widget.dialog.ConfirmDialog;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;
import com.belravia.flm.broker.view.widget.guide.GuideStep;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.EmptyWrapper;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.Observable;
import rx.functions.Action1;

/**
 * Implements BDLocationListener to receive the location fix in onReceiveLocation. Implements
 * EasyPermissions.PermissionCallbacks to receive the grant and deny results that
 * onRequestPermissionsResult forwards.
 */
public class HomeFragment extends BaseFragment implements BDLocationListener, BaseView,
        EasyPermissions.PermissionCallbacks {

    public static String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.tv_to_search)
    TextView tvToSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.rv_Estate)
    RecyclerView rvHomeProject;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Reset and confirm buttons inside the filter popup. They are looked up in setupFilterPopup.
     */
    TextView tvReset, tvConfirm;
    private Context context;
    private PopupWindow filterPopup;
    private TextView noMoreText;
    RecyclerView filterRecyclerView;
    private View noMoreView;
    private HomePresenter presenter;
    private SectionedRecyclerViewAdapter filterAdapter;
    /**
     * Working filter sections edited by the popup adapters. filterSectionsCopy holds clones taken
     * when the sections load, and FilterHelper.syncSections keeps the two in step after each reset
     * or dismiss.
     */
    private List<ProjectFilterVO.SectionsBean> filterSections;
    private List<ProjectFilterVO.SectionsBean> filterSectionsCopy;
    private HomeProjectAdapter projectAdapter;
    /**
     * Starts as an empty array, so the first project load sends no filter. It is rebuilt from
     * filterSections whenever the popup closes or the city changes.
     */
    private JSONArray filterJSON = new JSONArray();

    /**
     * Kept so onDestroy can pass the same Observable back to EventBus.unregister.
     */
    private Observable<CityPO.CitiesBean> citySubscription;

    /**
     * Backing list shared with projectAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<HomeProjectVO.ItemsBean> projects;
    private LoadMoreAdapter loadMoreAdapter;
    private AdapterWrapper headerWrapper;
    /**
     * Placeholder only; initView overwrites it with the saved city before any request is made.
     */
    private String city = "南昌";
    /**
     * Next page to request, 1-based. refreshData resets it to 1, and each successful project
     * response adds one.
     */
    private int page = 1;

    private RecyclerView.ItemDecoration itemDecoration;

    String selectedCity;
    private boolean isGuideShowing;

    private int pageSize = 8;
    /**
     * True means the next project response replaces the list instead of appending. It also makes
     * showLoading display the swipe spinner. It starts true so the first load is treated as a
     * refresh.
     */
    private boolean needRefresh = true;
    /**
     * Last banner response whose items parsed without error; assigned inside the parse loop of
     * loadBanners.
     */
    private HomeBannerVO bannerVO;

    private static final int MSG_CITY_CHANGED = -1;

    private BannerView bannerView;
    /**
     * Banners currently in their date window, in the same order as the URLs given to bannerView. A
     * click position therefore indexes this list directly.
     */
    private List<HomeBannerVO.ItemsBean> activeBanners;

    /**
     * Applies a confirmed city switch to the label on a later pass of the message loop and sets
     * needRefresh again. It is triggered only by showCitySwitchDialog.
     */
    private Handler cityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CITY_CHANGED:
                    tvCity.setText(selectedCity);
                    needRefresh = true;
                    break;
            }
        }
    };

    /**
     * Pops the view in with a 0-to-1 scale over 300 ms, then shakes it sideways over another 300
     * ms. The shake alternates between -offset and +offset pixels at each tenth of its run and
     * returns to 0. Long-press uses an offset of 5.
     */
    private void shakeView(View view, int offset) {
        if (view != null) {

            PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
            PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
            PropertyValuesHolder keyframe1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                    Keyframe.ofFloat(0f, 0),
                    Keyframe.ofFloat(0.1f, -offset),
                    Keyframe.ofFloat(0.2f, offset),
                    Keyframe.ofFloat(0.3f, -offset),
                    Keyframe.ofFloat(0.4f, offset),
                    Keyframe.ofFloat(0.5f, -offset),
                    Keyframe.ofFloat(0.6f, offset),
                    Keyframe.ofFloat(0.7f, -offset),
                    Keyframe.ofFloat(0.8f, offset),
                    Keyframe.ofFloat(0.9f, -offset),
                    Keyframe.ofFloat(1f, 0));
            ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY);
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view, keyframe1);
            animator1.setDuration(300);
            animator2.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animator1, animator2);
            set.start();
        }
    }

    /**
     * The page and pageSize parameters shadow the fields, so the counter is advanced through
     * HomeFragment.this.page. Example run: refreshData sets page to 1 with needRefresh true, and a
     * full page of 8 replaces the list and sets page to 2. onLoadMore then asks for page 2 with
     * needRefresh false; 3 items are appended and page becomes 3. A later empty page shows the
     * no-more footer.
     */
    private void loadProjects(String city, JSONArray filterJSON, int page, int pageSize) {
        presenter.getProjects(new ResultCallback<HomeProjectVO>() {
            @Override
            public void onSuccess(HomeProjectVO result) {
                if (needRefresh) {
                    // The list is cleared on a refresh even when Result is null, so a failed
                    // refresh leaves an empty list.
                    projects.clear();
                }
                if (needRefresh && result.Result != null) {
                    projects.addAll(result.Result.Items);
                    // Advancing here means the next load-more asks for page 2.
                    HomeFragment.this.page++;
                    // A short first page means there is nothing more to load. With the default
                    // pageSize of 8, a refresh that returns 5 items shows the no-more footer and the
                    // load-more trigger is not re-armed.
                    if (result.Result.Items.size() < pageSize) {
                        loadMoreAdapter.setNoMoreView(noMoreView);
                        loadMoreAdapter.notifyDataSetChanged();
                    } else {
                        loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                        loadMoreAdapter.notifyDataSetChanged();
                        headerWrapper.notifyDataSetChanged();
                        // Re-arms the load-more trigger so scrolling to the bottom fires
                        // onLoadMore again.
                        loadMoreAdapter.resetLoadMore();
                    }
                    // Later load-more pages append until something sets needRefresh true again.
                    needRefresh = false;
                } else if (result.Result != null) {
                    projects.addAll(result.Result.Items);
                    loadMoreAdapter.setLoadMoreLayout(R.layout.layout_load_more);
                    loadMoreAdapter.notifyDataSetChanged();
                    headerWrapper.notifyDataSetChanged();
                    loadMoreAdapter.resetLoadMore();
                    HomeFragment.this.page++;
                }

                // An empty page or a null payload shows the no-more footer and leaves needRefresh
                // false.
                if (result.Result == null || result.Result.Items.size() == 0) {
                    loadMoreAdapter.setNoMoreView(noMoreView);
                    loadMoreAdapter.notifyDataSetChanged();
                    needRefresh = false;
                }
                // With no projects the footer text is blanked, so only the empty view shows.
                if (projects.size() == 0) {
                    noMoreText.setText("");
                } else {
                    noMoreText.setPadding(0, DensityUtil.dp2px(context, 10), 0, 0);
                    noMoreText.setText(getString(R.string.no_more_data));
                }
            }
        }, city, filterJSON, page, pageSize);
    }

    /**
     * Shrinks the view to zero scale in 300 ms. Used to hide the recommend label of a row that is
     * being deselected.
     */
    private void scaleOutView(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f));
        animator1.setDuration(300);
        animator1.start();
    }

    /**
     * The located city is stored in selectedCity so onConfirm can use it. Cancelling changes
     * nothing.
     */
    private void showCitySwitchDialog(String city) {
        final ConfirmDialog dialog = new ConfirmDialog(getHostContext(), "城市选择", "当前城市为" + city,
                "取消", "切换");
        this.selectedCity = city;
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                //保存最后一次选择的城市
                if (StringUtils.indexOf(selectedCity, "市") != -1) {
                    // Keeps only the text before the first index that StringUtils.indexOf reports.
                    // For example, "X市" is saved and used as "X".
                    selectedCity = selectedCity.substring(0, StringUtils.indexOf(selectedCity, "市"));
                }
                CityPrefs.saveCity(getHostContext(), selectedCity);

                dialog.dismiss();
                //重新加载项目
                HomeFragment.this.city = selectedCity;

                // Must come after this.city is assigned, since refreshData and loadFilterSections
                // read it. needRefresh is set before the request, as refreshData expects: the
                // label's message may run after the answer.
                needRefresh = true;
                refreshData();
                loadFilterSections();
                cityHandler.sendEmptyMessage(MSG_CITY_CHANGED);
            }
        });
        dialog.show();
    }

    /**
     * Raises alpha from 0 to 1 in 300 ms. The caller makes the view visible itself.
     */
    private void fadeIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Fades the view to transparent linearly in 300 ms, then sets it GONE so it stops taking space
     * and touches.
     */
    private void fadeOut(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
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
        animator.start();
    }

    /**
     * The label is updated only after the comparison, so the check is made against the city shown
     * before the event. Filters are reset and synced before filterJSON is rebuilt, so the refresh
     * is sent without the old city's filter.
     */
    private void observeCity() {
        citySubscription = EventBus.getInstance()
                .register(EventTarget.TARGET_CITY, CityPO.CitiesBean.class);
        citySubscription.subscribe(new Action1<CityPO.CitiesBean>() {
            @Override
            public void call(CityPO.CitiesBean citiesBean) {
                city = citiesBean.Name;
                if (!citiesBean.Name.equals(tvCity.getText())) {
                    needRefresh = true;
                    FilterHelper.resetSections(filterSections);
                    FilterHelper.syncSections(filterSections, filterSectionsCopy);
                    filterJSON = presenter.toFilterJson(filterSections);

                    loadFilterSections();

                    refreshData();
                }
                tvCity.setText(citiesBean.Name);
            }
        });
    }

    /**
     * EasyPermissions calls this method again when request 125 is granted, which relies on the
     * forwarding in onRequestPermissionsResult. The same method then starts location the second
     * time through.
     */
    @AfterPermissionGranted(125)
    private void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            //如果已经授予定位权限，就进行定位
            LocationManager.getInstance().init(App.getInstance());
            // Registers this fragment for location results; onReceiveLocation removes it after the
            // first fix that has a city.
            LocationManager.getInstance().addListener(this);

        } else {
            //没有授予定位权限
            //请求定位权限
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location),
                    125, perms[0]);
        }
    }

    /**
     * Saved city: 南昌 until one is chosen. The switch dialog is offered only when the located
     * city name does not contain the saved one; for example, a saved "X" and a located "X市" show
     * no dialog.
     */
    private void checkCityChange() {
        if (!TextUtils.isEmpty(CityPrefs.getCity(getHostContext()))) {
            LogUtil.log("lastChooseCity" + CityPrefs.getCity(getHostContext()));

            // The dialog is given the full located name; the suffix is stripped only if the user
            // confirms.
            if (StringUtils.indexOf(
                    LocationManager.getInstance().getCityName(), CityPrefs.getCity(getHostContext())) == -1) {

                showCitySwitchDialog(LocationManager.getInstance().getCityName());
            }
        }
    }

    /**
     * Guide step 1 highlights the filter icon; when it completes, step 2 highlights the search
     * box. Each step is shown only if GuideOverlay.shouldShow allows its id. Posting to the view
     * waits until it has been laid out, so the highlight has real bounds.
     */
    private void showFilterGuide() {
        if (GuideOverlay.shouldShow(getActivity(), 1)) {
            ivFilter.post(new Runnable() {
                @Override
                public void run() {
                    new GuideOverlay(getActivity(), 1)
                            .highlight(ivFilter, 0, R.mipmap.ic_launcher)
                            .show(50, new GuideStep.GuideListener() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onComplete() {
                                    if (GuideOverlay.shouldShow(getActivity(), 2)) {
                                        tvToSearch.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GuideOverlay(getActivity(), 2)
                                                        .highlight(tvToSearch, 1)
                                                        .show(50);
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * A null result or an empty item list leaves the current banners as they are.
     */
    private void loadBanners() {
        presenter.getBanners(new ResultCallback<HomeBannerVO>() {
            @Override
            public void onSuccess(HomeBannerVO result) {
                if (result != null) {
                    if (result.Items.size() != 0) {

                        // drop banners from an earlier load so click positions match the shown list
                        activeBanners.clear();
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < result.Items.size(); i++) {

                            try {
                                // Dates are parsed as ISO 8601. An item whose dates do not parse
                                // is skipped through the catch, and the remaining items are still
                                // checked.
                                long start = ISO8601Utils.parse(result.Items.get(i).StartDateTime,
                                        new ParsePosition(0)).getTime();
                                long end = ISO8601Utils.parse(result.Items.get(i).EndDateTime,
                                        new ParsePosition(0)).getTime();

                                // Both bounds are exclusive: a banner whose start equals the
                                // current millisecond is not shown yet.
                                if (System.currentTimeMillis() > start && System.currentTimeMillis() < end) {
                                    activeBanners.add(result.Items.get(i));
                                    urls.add(result.Items.get(i).CoverUrl);
                                }

                                bannerVO = result;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                        // When no banner is currently active, the fallback background image is
                        // shown instead of the earlier pages.
                        if (urls.size() == 0) {
                            bannerView.setBackgroundResource(R.mipmap.banner_bg);
                        }
                        bannerView.setData(urls);

                        bannerView.invalidate();
                    }
                }
            }
        });
    }


    /**
     * Builds the popup once. Its contents come from loadFilterSections, which can be called again
     * later to replace the adapter. Context and presenter must already be set, which onAttach
     * ensures.
     */
    private void setupFilterPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popup_filter, null);
        filterRecyclerView = (RecyclerView) popupView.findViewById(R.id.rv_filter);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);
                outRect.left = DensityUtil.dp2px(getHostContext(), 10);
            }
        };
        // Removing before adding guards against the decoration being applied twice if this code
        // runs on the same RecyclerView again.
        filterRecyclerView.removeItemDecoration(itemDecoration);
        filterRecyclerView.addItemDecoration(itemDecoration);
        tvReset = (TextView) popupView.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting only touches the working sections; the filter takes effect when the
                // popup is dismissed.
                FilterHelper.resetSections(filterSections);
                filterAdapter.notifyDataSetChanged();
            }
        });
        tvConfirm = (TextView) popupView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only closes the popup; applying the filter happens in the dismiss
                // listener, which runs on any dismissal.
                filterPopup.dismiss();
            }
        });

        // Focusable, full height and as wide as its content, with a solid white background set
        // next.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setAnimationStyle(R.style.RightFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        filterPopup.setBackgroundDrawable(dw);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // needRefresh is set even when nothing changed, and the working sections are
                // synced to the copy on every close.
                filterJSON = presenter.toFilterJson(filterSections);

                needRefresh = true;
                FilterHelper.syncSections(filterSections, filterSectionsCopy);

                // Only a changed filter is reported to stats and triggers a reload. The flag is
                // then cleared so the next open starts unchanged.
                if (FilterHelper.filterChanged) {
                    Properties properties = new Properties();
                    properties.setProperty("filter_house", filterJSON.toString());

                    LogUtil.log(filterJSON.toString());
                    //筛选项目统计
                    StatService.trackCustomKVEvent(getHostContext(), "filter_house", properties);

                    refreshData();
                }

                FilterHelper.filterChanged = false;


                // Undoes the 0.5 dimming applied by showFilterPopup.
                setWindowAlpha(1);
            }
        });
        // Three-column grid: view types 0 and 1 take a whole row of 3 spans, and every other type
        // takes one cell, so options sit three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = filterAdapter.getSectionItemViewType(position);
                switch (type) {
                    case 0:
                    case 1:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        filterRecyclerView.setLayoutManager(layoutManager);
        loadFilterSections();
    }

    /**
     * Both lists are emptied at once, before the request answers. The request uses the current
     * city, so callers must assign city first. On success, a new sectioned adapter with one
     * FilterSectionAdapter per section replaces the old one.
     */
    private void loadFilterSections() {
        filterSections = new ArrayList<>();
        filterSectionsCopy = new ArrayList<>();
        presenter.getFilterSections(new ResultCallback<ProjectFilterVO>() {
            @Override
            public void onSuccess(ProjectFilterVO result) {
                filterSections = result.Sections;
                //拷贝原始的json
                copySections(result.Sections);

                filterAdapter = new SectionedRecyclerViewAdapter();

                for (ProjectFilterVO.SectionsBean sectionsBean : result.Sections) {
                    LogUtil.log("sectionSize" + sectionsBean.Values.size());

                    FilterSectionAdapter sectionAdapter =
                            new FilterSectionAdapter(sectionsBean.Values, sectionsBean.Name, context);
                    filterAdapter.addSection(sectionAdapter);
                }
                filterRecyclerView.setAdapter(filterAdapter);
            }
        }, city);
    }

    /**
     * Dims the window to half alpha and opens the popup against the right edge, anchored to the
     * filter icon.
     */
    private void showFilterPopup() {
        setWindowAlpha(0.5f);
        filterPopup.showAtLocation(ivFilter, Gravity.RIGHT, 0, 0);
    }

    /**
     * Does not touch needRefresh: callers that want the list replaced set it to true first.
     * Resetting page before the call makes the request ask for page 1. The row selection is
     * cleared so no recommend overlay stays tied to old data.
     */
    public void refreshData() {
        page = 1;
        loadBanners();
        //加载项目
        loadProjects(city, filterJSON, page, pageSize);
        projectAdapter.setSelectedPosition(-1);

    }

    /**
     * Changes the alpha of the host activity's whole window; getActivity() must not be null.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The saved city replaces the placeholder before any request uses it.
        city = CityPrefs.getCity(getHostContext());
        tvCity.setText(city);
        requestLocationPermission();
        noMoreView = LayoutInflater.from(context).inflate(R.layout.layout_nomore, null);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noMoreText = (TextView) noMoreView.findViewById(R.id.tv_nomore);
        // Must run before refreshData at the end of this method, since loading projects relies on
        // the popup's filter state.
        setupFilterPopup();

        projects = new ArrayList<>();
        activeBanners = new ArrayList<>();
        projectAdapter = new HomeProjectAdapter(context, projects);

        //构建headerview
        headerWrapper = new AdapterWrapper<>(projectAdapter);

        bannerView = new BannerView(getHostContext());
        bannerView.setMyOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The position indexes activeBanners, which stays in step with the URLs passed to
                // setData.
                String url = activeBanners.get(position).RedirectUrl;

                Properties properties = new Properties();
                properties.setProperty("banner_redirect_url", url);

                //点击banner统计
                StatService.trackCustomKVEvent(getHostContext(), "click_banner", properties);


                if (url != null && !url.equals("")) {
                    // URLs containing "flmbroker" are handed to the system through ACTION_VIEW.
                    // All other non-empty URLs open in WebActivity. The click is logged to stats
                    // first, even when the URL is empty.
                    if (url.contains("flmbroker")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WebActivity.start(context, url);
                    }
                }
            }
        });
        TextView tvTitle = new TextView(getHostContext());
        // Left padding is 10 dp; the other three sides are raw 10 pixels.
        tvTitle.setPadding(DensityUtil.dp2px(context, 10), 10, 10, 10);
        tvTitle.setText("合作项目");
        headerWrapper.addHeaderView(bannerView);
        headerWrapper.addHeaderView(tvTitle);
        //加载空视图
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(headerWrapper);
        emptyWrapper.setEmptyView(R.layout.layout_empty_home);

        //加载加载更多
        loadMoreAdapter = new LoadMoreAdapter(emptyWrapper, context);

        rvHomeProject.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        swipeRefreshLayout.setColorSchemeResources(R.color.subject_color);
        // A pull refresh reloads the filter sections too, which rebuilds the popup adapter from
        // fresh server data.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                needRefresh = true;
                refreshData();

                loadFilterSections();
            }
        });

        projectAdapter.setOnItemClickListener(new HomeProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.log("点击");
                int selectedPosition = projectAdapter.getSelectedPosition();
                if (selectedPosition != -1) {
                    // The stored selection is a data index, so two is added for the header rows to
                    // find the adapter position of the row.
                    HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) rvHomeProject.findViewHolderForAdapterPosition(selectedPosition + 2);

                    scaleOutView(holder.tvRecommand);
                    fadeOut(holder.rlRecommand);
                    //去除mask
                    projectAdapter.setSelectedPosition(-1);
                }
                // Converts the adapter position to a data index. With 2 headers, a tap at position
                // 3 opens projects.get(1).
                ProjectDetailsActivity.start(getHostContext(),
                        projects.get(position - headerWrapper.getHeaderCount()).ID);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {

                int selectedPosition = projectAdapter.getSelectedPosition();
                if (selectedPosition != -1) {
                    HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) rvHomeProject.findViewHolderForAdapterPosition(selectedPosition + 2);
                    scaleOutView(holder.tvRecommand);
                    fadeOut(holder.rlRecommand);
                }
                // Here the position is the row's adapter position, so it is used unshifted to look
                // up the pressed holder.
                HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder) rvHomeProject.findViewHolderForAdapterPosition(position);
                shakeView(holder.tvRecommand, 5);
                fadeIn(holder.rlRecommand);
                holder.rlRecommand.setVisibility(View.VISIBLE);

                holder.maskView.resetAnimation();
                // Stored as a data index; a long-press on the first project row at adapter
                // position 2 stores 0. Returning true consumes the long-press so no click follows.
                projectAdapter.setSelectedPosition(position - 2);
                return true;
            }
        });

        rvHomeProject.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Any scroll closes an open recommend overlay, with the same animations that a tap
                // uses.
                int selectedPosition = projectAdapter.getSelectedPosition();
                if (projectAdapter.getSelectedPosition() != -1) {
                    projectAdapter.setSelectedPosition(-1);
                    HomeProjectAdapter.MyViewHolder holder = (HomeProjectAdapter.MyViewHolder)
                            rvHomeProject.findViewHolderForAdapterPosition(selectedPosition + 2);
                    scaleOutView(holder.tvRecommand);
                    fadeOut(holder.rlRecommand);
                }

                if (projectAdapter.getItemCount() > 0) {
                    // The list-item guide is chained: when it completes, the filter and search
                    // guides follow. It is posted once, for the rows of the first layout.
                    if (GuideOverlay.shouldShow(getActivity(), 10) && !isGuideShowing) {
                        isGuideShowing = true;
                        rvHomeProject.post(new Runnable() {
                            @Override
                            public void run() {
                                new GuideOverlay(getActivity(), 10)
                                        .highlight(recyclerView.getChildAt(2).findViewById(R.id.ll_home_project), 3,
                                                R.mipmap.guide_recommand_quik_highlight)
                                        .show(500, new GuideStep.GuideListener() {
                                            @Override
                                            public void onShow() {

                                            }

                                            @Override
                                            public void onComplete() {
                                                showFilterGuide();
                                            }
                                        });
                            }
                        });
                    }
                }

            }
        });

        // Uses the page that the previous success advanced, with needRefresh false, so results are
        // appended.
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadProjects(city, filterJSON, page, pageSize);
            }
        });


        // The outermost wrapper from the chain built above is the adapter the list uses.
        rvHomeProject.setAdapter(loadMoreAdapter);

        observeCity();
        // The first load runs with needRefresh still at its initial true, so it replaces the list
        // and shows the spinner.
        refreshData();
    }

    @Override
    public void onViewError(String res, int code) {

    }

    /**
     * Replaces the copy list with clone() of each section, in the same order.
     */
    public void copySections(List<ProjectFilterVO.SectionsBean> sections) {
        filterSectionsCopy = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            filterSectionsCopy.add((ProjectFilterVO.SectionsBean) sections.get(i).clone());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast is shown; location is not attempted again here.
        Toast.makeText(getHostContext(), "请打开定位权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * The context stored in onAttach; it is null before the fragment is attached.
     */
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showLoading() {
        // The spinner shows only for refreshes; load-more pages rely on the list's footer.
        if (needRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void reloadProjects() {
        // Re-arms the load-more trigger so the next scroll to the bottom can request again.
        loadMoreAdapter.resetLoadMore();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The presenter is created here so onCreate, which runs after onAttach, can attach this
        // view to it.
        this.presenter = new HomePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields and wires the
        // @OnClick handler below.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
        // Unregisters with the same Observable that observeCity stored.
        EventBus.getInstance().unregister(EventTarget.TARGET_CITY, citySubscription);
        //结束统计
        StatService.trackEndPage(getHostContext(), "首页");
        // Removes the location listener in case no fix with a city arrived before destruction.
        LocationManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The builder only feeds the log line. Only a fix that has a city stops location and runs
        // the city check, so a fix without a city leaves the listener registered for the next one.
        StringBuilder sb = new StringBuilder(256);
        if (bdLocation.getCity() != null) {
            sb.append(bdLocation.getCity());
            LocationManager.getInstance().removeListener(this);

            LogUtil.log("返回" + StringUtils.indexOf(sb.toString(), "南昌"));
            LocationManager.getInstance().stop();

            checkCityChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call the grant or deny callbacks and re-run the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.tv_to_search, R.id.tv_city, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_search:
                SearchActivity.start(context);
                break;
            case R.id.tv_city:
                CitySelectActivity.start(context);
                break;
            case R.id.iv_filter:
                showFilterPopup();
                break;
        }
    }
}
