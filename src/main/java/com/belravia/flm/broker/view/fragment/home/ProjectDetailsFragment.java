/*
 * Shows one property project's details screen: initView reads the houseId argument and asks
 * HousePresenter for the project, and the success callback fills the views, builds the share title
 * and link, and may start the share guide. Presenters are created in onAttach and attached in
 * onCreate, so they exist before any load; they are detached in onDestroy. projectDetails stays
 * null until a load succeeds, and each click case that reads it checks for that first. A
 * background download keeps the header image as shareBitmap for the share popup. Scrolling fades
 * the toolbar in over the first toolbar-height of travel.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.core.presenter.house.HousePresenter;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.customer.RecommandCustomerActivity;
import com.belravia.flm.broker.view.activity.home.HouseAlbumActivity;
import com.belravia.flm.broker.view.activity.home.ProjectMapActivity;
import com.belravia.flm.broker.view.activity.home.ProjectRuleActivity;
import com.belravia.flm.broker.view.adapter.RoomTypeAdapter;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.ImageLoader;
import com.belravia.flm.broker.view.util.ImageOptions;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.HeadZoomScrollView;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;
import com.belravia.flm.broker.view.widget.guide.GuideStep;
import com.belravia.flm.broker.view.widget.popup.SharePopup;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProjectDetailsFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_PERMISSION_CALL_PHONE = 123;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_house_address)
    TextView tvHouseAddress;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_default_describe)
    LinearLayout llDefaultDescribe;
    @BindView(R.id.tv_project_rule)
    TextView tvProjectRule;
    @BindView(R.id.tv_commission)
    TextView tvCommision;
    @BindView(R.id.tv_commission_content)
    TextView tvCommisionContent;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_more_sell_point)
    TextView tvMoreSellPoint;
    @BindView(R.id.ll_more_sell_point_content)
    LinearLayout llMoreSellPointContent;
    @BindView(R.id.rv_room_type)
    RecyclerView rvRoomType;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_recommand)
    TextView tvRecommand;
    @BindView(R.id.scrollView)
    HeadZoomScrollView scrollView;
    @BindView(R.id.tv_more_info)
    TextView tvMoreInfo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String houseName;
    /**
     * Parsed from the house's coordinate strings in bindProjectDetails; 0 when a string is null or
     * empty.
     */
    private double longitude, latitude;
    /**
     * Set from CommissionRuleContent; the rule screen opens only when it is non-empty.
     */
    private String commissionRule;
    /**
     * Set in onAttach and used for inflating, image loading and dp conversions.
     */
    private Context context;
    private HousePresenter presenter;
    private String houseId;
    private ProjectDetailsVO projectDetails;
    private AccountPresenter accountPresenter;
    private PopupWindow sharePopup;
    /**
     * Filled asynchronously from the header image URL; stays null until that download delivers a
     * bitmap, and an IOException leaves it unchanged.
     */
    private Bitmap shareBitmap;
    /**
     * Built in loadProjectDetails after a successful load and handed to the share popup together
     * with shareTitle.
     */
    private String shareUrl;
    private String shareTitle;
    /**
     * Updated on every global layout of the toolbar. It is 0 until the first layout, so any
     * positive scroll before then takes the fully opaque branch.
     */
    private int toolbarHeight = 0;

    public static ProjectDetailsFragment newInstance() {
        return new ProjectDetailsFragment();
    }

    /**
     * Fills the data views from a loaded project. Rows are appended to llTag, llDefaultDescribe
     * and llMoreSellPointContent without clearing them first, so each call adds another set.
     */
    private void bindProjectDetails(final ProjectDetailsVO projectDetails) {
        final ProjectDetailsVO.ResultBean.ProjectDataBean projectData = projectDetails.Result.ProjectData;
        ImageLoader imageLoader = new ImageLoader();
        ImageOptions imageOptions = new ImageOptions.Builder()
                .url(projectData.BgImageUrl.Url)
                .imageView(ivHead)
                .placeHolder(R.mipmap.house_cover_place_holder)
                .loadType(0)
                .build();
        imageLoader.loadImage(context, imageOptions);
        // Downloads the header image again as a Bitmap on an io thread and delivers it on the main
        // thread, where it becomes shareBitmap. On IOException nothing is emitted.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                LogUtil.log("分享img" + projectData.BgImageUrl.Url);
                Bitmap bitmap = null;
                try {
                    bitmap = CommonUtil.getBitmapFromUrl(projectData.BgImageUrl.Url);
                    subscriber.onNext(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        shareBitmap = bitmap;
                    }
                });
        //获取佣金规则
        commissionRule = projectDetails.Result.ProjectData.CommissionRuleContent;
        //设置图片数
        tvPicCount.setText(projectData.HousePhotoCount + "");
        //设置标题名
        tvName.setText(projectData.Name);
        //设置标题 中 文字
        tvTitle.setText(projectData.Name);
        //设置价格
        tvPrice.setText(projectData.HouseAveragePrice);
        // One chip per project tag: 5dp horizontal and 2dp vertical padding, 4dp margins on all
        // sides, text size 10 in scaled pixels, which is the unit this setTextSize overload uses.
        for (ProjectDetailsVO.ResultBean.ProjectDataBean.ProjectTagsBean projectTag : projectData.ProjectTags) {
            TextView tagView = new TextView(this.context);
            tagView.setText(projectTag.Name);
            int padding_h = DensityUtil.dp2px(getHostContext(), 5);
            int padding_v = DensityUtil.dp2px(getHostContext(), 2);
            tagView.setTextSize(10);
            tagView.setPadding(padding_h, padding_v, padding_h, padding_v);
            tagView.setTextColor(getResources().getColor(R.color.home_house_tag));
            tagView.setBackgroundResource(R.drawable.shape_home_tag);
            LinearLayout.LayoutParams mTagParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int padding = DensityUtil.dp2px(getHostContext(), 4);
            mTagParams.setMargins(padding, padding, padding, padding);
            tagView.setLayoutParams(mTagParams);
            llTag.addView(tagView);
        }
        houseName = projectData.House.Name;
        // Missing or empty coordinates fall back to 0 and are not parsed.
        if (projectData.House.Longitude != null && !projectData.House.Longitude.equals("")) {
            longitude = Double.parseDouble(projectData.House.Longitude);
        } else {
            longitude = 0;
        }
        if (projectData.House.Latitude != null && !projectData.House.Latitude.equals("")) {
            latitude = Double.parseDouble(projectData.House.Latitude);
        } else {
            latitude = 0;
        }

        tvHouseAddress.setText(projectData.House.HouseAddress);
        tvPhoneNumber.setText(projectData.ContactPhoneNumber);
        //设置layout布局属性
        LinearLayout.LayoutParams tvLabelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10dp left, top and right margins and none at the bottom; this one params object is given
        // to every label and content view below.
        tvLabelParams.setMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), 0);

        // Each default descriptor becomes a horizontal row holding its label with a trailing
        // colon, followed by its content.
        for (int i = 0; i < projectData.DefaultDescriptors.size(); i++) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            //tvlabel
            TextView tvLabel = new TextView(getContext());
            tvLabel.setText(projectData.DefaultDescriptors.get(i).Label + ":");
            tvLabel.setTextColor(getResources().getColor(R.color.font_primary_light));
            tvLabel.setTextSize(14);
            tvLabel.setLayoutParams(tvLabelParams);
            //tvcontent
            TextView tvContent = new TextView(getContext());
            tvContent.setText(projectData.DefaultDescriptors.get(i).Content);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvContent.setTextColor(getResources().getColor(R.color.font_primary_light));
            tvContent.setLayoutParams(tvLabelParams);
            layout.addView(tvLabel);
            layout.addView(tvContent);
            llDefaultDescribe.addView(layout);
        }

        //设置佣金
        tvCommision.setText(projectData.CommissionForDisplay);
        String html = projectData.Description.
                replace("span style=\"color:", "font color='").
                replace(";\"", "'").
                replace("</span>", "</font>");
        LogUtil.log(projectData.Description);
        // Renders Description's markup as rich text into the commission content view.
        RichText.from(projectData.Description).into(tvCommisionContent);

        //设置最近动态
        tvDynamic.setText(projectData.LastNews);

        //设置简介
        tvIntroduce.setText(projectData.Introduction);

        // Inserts the introduction as the first sell-point row by adding it to the model's own
        // FeatureDescriptors list. The expanded list therefore starts with the same text
        // tvIntroduce shows.
        ProjectDetailsVO.ResultBean.ProjectDataBean.FeatureDescriptorsBean mIntroduce = new ProjectDetailsVO.ResultBean.ProjectDataBean.FeatureDescriptorsBean();
        mIntroduce.Label = "简介";
        mIntroduce.Icon = "http://image.example/Icon/简介.png";
        mIntroduce.Content = projectData.Introduction;
        projectData.FeatureDescriptors.add(0, mIntroduce);
        //设置房盘卖点介绍
        for (int i = 0; i < projectData.FeatureDescriptors.size(); i++) {
            // Each feature row inflates item_sell_pointer, loads its icon with Glide, and fills
            // its label and content views.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.item_sell_pointer, null);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageView ivIcon = (ImageView) layout.findViewById(R.id.iv_icon);
            Glide.with(this).load(projectData.FeatureDescriptors.get(i).Icon).into(ivIcon);
            TextView tv_lable = (TextView) layout.findViewById(R.id.tv_lable);
            TextView tv_lable_content = (TextView) layout.findViewById(R.id.tv_lable_content);
            tv_lable.setText(projectData.FeatureDescriptors.get(i).Label);
            tv_lable_content.setText(projectData.FeatureDescriptors.get(i).Content);
            llMoreSellPointContent.addView(layout);
        }
        //设置房源房型
        if (projectData.RoomTypes != null && projectData.RoomTypes.size() > 0) {
            RoomTypeAdapter roomTypeAdapter = new RoomTypeAdapter(this.context, projectData.RoomTypes);
            rvRoomType.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            // The first item gets 10dp on its left and every item 10dp on its right, so the outer
            // edges and the gaps are all 10dp. With three items the spacing is 10, A, 10, B, 10,
            // C, 10.
            rvRoomType.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtil.dp2px(context, 10);
                    }
                    outRect.right = DensityUtil.dp2px(context, 10);
                }
            });
            rvRoomType.setAdapter(roomTypeAdapter);
        }
    }

    /**
     * Requests the project with this ID. Only onSuccess is handled, and a null result leaves the
     * screen, projectDetails and the share fields untouched.
     */
    private void loadProjectDetails(String houseId) {
        presenter.getProjectDetails(new ResultCallback<ProjectDetailsVO>() {
            @Override
            public void onSuccess(ProjectDetailsVO projectDetailsVO) {
                if (projectDetailsVO != null) {
                    // The guide is requested before the views are filled; its highlights are
                    // posted to the target views and run later on the UI thread.
                    showShareGuide();
                    projectDetails = projectDetailsVO;
                    bindProjectDetails(projectDetails);
                    // AveragePrice is a double, divided by 100 with its fractions
                    // kept: 1850050 gives 18500.5. Without LastPrice the literal placeholder text
                    // is used instead.
                    shareTitle = projectDetailsVO.Result.ProjectData.House.HouseCounty + "，【" + projectDetailsVO.Result.ProjectData.House.Name + "】" +
                            "均价" + (projectDetailsVO.Result.ProjectData.House.LastPrice == null ? "未知" : projectDetailsVO.Result.ProjectData.House.LastPrice.AveragePrice / 100) + "元/平，"
                            + projectDetailsVO.Result.ProjectData.House.SpaceOnSale;
                    UserInfoVO userInfo = accountPresenter.getUserInfo();
                    // The host follows ApiConfig.debugMode. The link carries this house ID
                    // and the current user's introducterId.
                    shareUrl = (ApiConfig.debugMode ? ApiConfig.testBaseUrl : ApiConfig.baseUrl) + "Share/House/index.html?HouseID=" + projectDetailsVO.Result.ProjectData.House.ID + "&IntroducerID=" + userInfo.introducterId;

                    LogUtil.log(shareUrl);
                }
            }
        }, houseId);
    }

    /**
     * Chains two guides by ID. Guide 7 highlights the share icon, and guide 8 is considered for
     * the recommend button only after guide 7 completes. Each is shown only when
     * GuideOverlay.shouldShow allows its ID, and both are run through View.post instead of
     * immediately.
     */
    private void showShareGuide() {
        if (GuideOverlay.shouldShow(getActivity(), 7)) {
            ivShare.post(new Runnable() {
                @Override
                public void run() {
                    new GuideOverlay(getActivity(), 7)
                            .highlight(ivShare, 0)
                            .show(50, new GuideStep.GuideListener() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onComplete() {

                                    if (GuideOverlay.shouldShow(getActivity(), 8)) {
                                        tvRecommand.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GuideOverlay(getActivity(), 8)
                                                        .highlight(tvRecommand, 1)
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
     * Rebuilds the popup on every share tap from the current shareBitmap, shareTitle and shareUrl,
     * so a bitmap that finishes downloading later is used on the next tap. With LastPrice present,
     * houseInfo follows the price with a unit and a line break. Without it, the placeholder text
     * runs straight into SpaceOnSale.
     */
    private void initSharePopup() {


        String houseName = projectDetails.Result.ProjectData.House.Name;
        String houseInfo = projectDetails.Result.ProjectData.House.HouseCounty +
                ",均价" +
                (projectDetails.Result.ProjectData.House.LastPrice == null ? "未知" : projectDetails.Result.ProjectData.House.LastPrice.AveragePrice / 100 + "元/平,\n") +
                projectDetails.Result.ProjectData.House.SpaceOnSale;

        sharePopup = new SharePopup(
                getActivity(),
                shareBitmap, shareTitle, shareUrl,
                houseName,
                houseInfo);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the dial itself happens because EasyPermissions calls the
        // @AfterPermissionGranted method again.
        LogUtil.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    protected void initView(View view) {
        // null is passed as the fallback value for a missing houseId argument, and the load starts
        // right away.
        houseId = getArgument("houseId", null);
        loadProjectDetails(houseId);
        //配置toolbar颜色等
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbarHeight = toolbar.getHeight();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Toolbar background and title start fully transparent so the header image shows through.
        toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tvTitle.setTextColor(Color.argb(0, 20, 20, 20));
        scrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // At or above the top: transparent toolbar and title, with the white share and
                // back icons drawn over the image.
                if (t <= 0) {
                    toolbar.setAlpha(1);
                    tvTitle.setTextColor(Color.argb(0, 20, 20, 20));
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivShare.setImageResource(R.mipmap.project_share_white);
                    toolbar.setNavigationIcon(R.mipmap.back);
                } else if (t > 0 && t <= toolbarHeight) {
                    //占比
                    float scale = (float) t / toolbarHeight;
                    float alpha = (255 * scale);
                    tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));

                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ivShare.setImageResource(R.mipmap.project_share_white);
                    toolbar.setNavigationIcon(R.mipmap.back);

                } else {
                    // Beyond the toolbar height: opaque white toolbar, black title, and gray icons
                    // so they stay visible on white.
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    toolbar.setAlpha(1);
                    tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    ivShare.setImageResource(R.mipmap.project_share_gray);
                    toolbar.setNavigationIcon(R.mipmap.back_gray);
                }
            }
        });

        // Both expandable sections start unselected, matching their collapsed state.
        tvMoreInfo.setSelected(false);
        tvMoreSellPoint.setSelected(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.log("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // When CALL_PHONE was denied permanently, the user is sent to the app settings dialog,
        // since the system no longer shows a request for it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Opens the dialer prefilled with the project's contact number when CALL_PHONE is held.
     * Otherwise it requests the permission with the rationale string, and EasyPermissions calls
     * this method again after a grant. It reads projectDetails without a null check, so callers
     * check first, as onViewClicked does.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CALL_PHONE)
    public void callPhone() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
            startActivity(new
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + projectDetails.Result.ProjectData.ContactPhoneNumber)));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sms),
                    REQUEST_PERMISSION_CALL_PHONE, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Presenters are created here so that onCreate can attach them to this fragment.
        presenter = new HousePresenter();
        accountPresenter = new AccountPresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
        accountPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_details, null);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attach calls in onCreate.
        presenter.detachView(this);
        accountPresenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * One handler for all listed views. Actions that need loaded data do nothing until
     * projectDetails is set.
     */
    @OnClick({R.id.iv_head, R.id.ll_more_info, R.id.tv_project_rule, R.id.ll_more_sell_point, R.id.ll_phone_number, R.id.ll_house_address, R.id.tv_recommand, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recommand:
                //推荐至客户库
                if (projectDetails != null) {
                    RecommandCustomerActivity.start(getHostContext(), projectDetails.Result.ProjectData.ID, projectDetails.Result.ProjectData.House.Name, projectDetails.Result.ProjectData.CommissionForDisplay);
                }
                break;
            case R.id.iv_head:
                //查看房盘相册
                if (projectDetails != null) {
                    HouseAlbumActivity.start(getHostContext(), projectDetails.Result.ProjectData.House.ID);
                }
                break;
            case R.id.iv_share:
                //分享房盘信息
                if (projectDetails != null) {
                    initSharePopup();
                    sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ll_phone_number:
                // Dials only when a contact number exists.
                if (projectDetails != null && projectDetails.Result.ProjectData.ContactPhoneNumber != null) {
                    callPhone();
                }
                break;
            case R.id.ll_house_address:
                //设置地图位置
                if (projectDetails != null && projectDetails.Result.ProjectData.House.HouseAddress != null) {
                    ProjectMapActivity.start(getHostContext(), projectDetails.Result.ProjectData.House);
                }
                break;
            case R.id.ll_more_info:
                // Toggles the default-descriptor list and switches the label text and selected
                // state to match.
                if (llDefaultDescribe.getVisibility() == View.VISIBLE) {
                    llDefaultDescribe.setVisibility(View.GONE);
                    tvMoreInfo.setSelected(false);
                    tvMoreInfo.setText("更多信息");
                } else {
                    llDefaultDescribe.setVisibility(View.VISIBLE);
                    tvMoreInfo.setSelected(true);
                    tvMoreInfo.setText("收起");
                }
                break;
            case R.id.tv_project_rule:
                //阅读佣金规则
                if (!TextUtils.isEmpty(commissionRule)) {
                    ProjectRuleActivity.start(getHostContext(), commissionRule);
                }
                break;
            case R.id.ll_more_sell_point:
                // Expanding the sell points hides the plain introduction, since the expanded list
                // already starts with it; collapsing shows it again.
                if (llMoreSellPointContent.getVisibility() == View.VISIBLE) {
                    llMoreSellPointContent.setVisibility(View.GONE);
                    tvMoreSellPoint.setSelected(false);
                    tvMoreSellPoint.setText("更多信息");
                    tvIntroduce.setVisibility(View.VISIBLE);
                } else {
                    llMoreSellPointContent.setVisibility(View.VISIBLE);
                    tvMoreSellPoint.setSelected(true);
                    tvMoreSellPoint.setText("收起");
                    tvIntroduce.setVisibility(View.GONE);
                }
                break;
        }
    }
}
