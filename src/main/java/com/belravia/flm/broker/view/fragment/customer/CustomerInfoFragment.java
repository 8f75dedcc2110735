/*
 * Shows one customer's details: a header row with name and phone above a list of that customer's
 * referrals, all fetched in one ContractModel call for the CustomerID argument. The presenter is
 * created in onAttach, bound to this view in onCreate and released in onDestroy. initView reads
 * the Progress, ReferralID and CustomerID arguments and builds the adapters, and loadData starts
 * the fetch, whose callback depends on the lists and views that initView created. The response is
 * split into referrals, shown at once, and otherReferrals, held back until the show-all button
 * appends them. Tapping the header opens the dialer for the customer's phone once EasyPermissions
 * reports CALL_PHONE as granted.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.ContractModel;
import com.belravia.flm.broker.data.model.vo.CustomerInfoVO;
import com.belravia.flm.broker.view.adapter.ReferralAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;
import com.belravia.flm.broker.view.widget.recycler.wrapper.AdapterWrapper;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 客户资料页
 */

public class CustomerInfoFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private static final int RC_CALL = 122;
    @BindView(R.id.rv_customer_info)
    RecyclerView rvCustomerInfo;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_show_all_rcmd)
    TextView tvShowAllRCMD;
    private ContractModel presenter;
    private ReferralAdapter referralAdapter;
    private AdapterWrapper headerAdapter;
    /**
     * Rows shown by ReferralAdapter. The adapter holds this same list, so the fetch callback and
     * show-all only mutate it and then notify, and it must not be reassigned after initView.
     */
    private List<CustomerInfoVO.CustomerDataBean.ReferralsBean> referrals;
    /**
     * Referrals held back by the filter; show-all appends them to referrals.
     */
    private List<CustomerInfoVO.CustomerDataBean.ReferralsBean> otherReferrals;
    private View headView;
    private TextView nameView;
    private TextView phoneView;
    private String customerId;
    /**
     * Starts with an empty argument bundle; initView later reads Progress, ReferralID and
     * CustomerID from the fragment's arguments, so callers add them there.
     */
    public static CustomerInfoFragment newInstance() {
        CustomerInfoFragment fragment = new CustomerInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String customerPhone;
    private String customerName;
    /**
     * Progress values used to pick the referrals shown first; an empty array switches to matching
     * by referralId instead.
     */
    private int[]progresses;
    private String referralId;
    private boolean hasShownGuide;

    /**
     * Fetches the customer through the presenter. On success it fills the header, splits the
     * referrals into referrals and otherReferrals, and redraws through the header wrapper.
     */
    private void loadCustomerInfo() {
        presenter.getCustomerInfo(new ResultCallback<CustomerInfoVO>() {
            @Override
            public void onSuccess(CustomerInfoVO vo) {
                // The header view is attached here, on success, rather than when initView inflates
                // it.
                headerAdapter.addHeaderView(headView);
                customerName = vo.Result.CustomerData.Name;
                customerPhone = vo.Result.CustomerData.Phone;
                nameView.setText(customerName);
                phoneView.setText(customerPhone);

                // With no progress filter, an empty referralId shows every referral. Otherwise
                // only the referral whose ID equals referralId is shown and the rest are held
                // back; for example, ID b out of a, b, c gives referrals [b] and otherReferrals
                // [a, c].
                if(progresses.length == 0){
                    tvShowAllRCMD.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(referralId)){
                        referrals.addAll(vo.Result.CustomerData.Referrals);

                    }else {
                        for (int i = 0; i < vo.Result.CustomerData.Referrals.size(); i++) {
                            if( vo.Result.CustomerData.Referrals.get(i).ID.equals(referralId) ){
                                referrals.add(vo.Result.CustomerData.Referrals.get(i));
                            }else {
                                otherReferrals.add(vo.Result.CustomerData.Referrals.get(i));
                            }
                        }
                    }
                }else {
                    // The filter is boxed into a List<Integer> so each referral's Progress can be
                    // checked with contains.
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < progresses.length; i++) {
                        list.add(progresses[i]);
                    }
                    // Example: progresses {10, 100} and referrals with Progress 10, 50, 100 put
                    // the first and third in referrals and the second in otherReferrals; the pass
                    // below may then move canceled ones.
                    for (int i = 0; i < vo.Result.CustomerData.Referrals.size(); i++) {
                        if( list.contains(vo.Result.CustomerData.Referrals.get(i).Progress)){
                            referrals.add(vo.Result.CustomerData.Referrals.get(i));
                        }else {
                            otherReferrals.add(vo.Result.CustomerData.Referrals.get(i));
                        }
                    }

                    // Progress 100 adds a second pass over all referrals: canceled ones move from
                    // otherReferrals to referrals.
                    for (int i = 0; i < progresses.length; i++) {
                        for (int j = 0; j < vo.Result.CustomerData.Referrals.size(); j++) {
                            if( progresses[i] == 100){
                                if(vo.Result.CustomerData.Referrals.get(j).IsCanceled){
                                    referrals.add(vo.Result.CustomerData.Referrals.get(j));
                                    otherReferrals.remove(vo.Result.CustomerData.Referrals.get(j));
                                }

                            }
                        }
                    }



                }

                // Show-all is offered only when the response has at least two referrals and at
                // least one was held back, and this overrides any visibility set above.
                if(vo.Result.CustomerData.Referrals!=null && vo.Result.CustomerData.Referrals.size()>1 && otherReferrals.size()!=0){
                    tvShowAllRCMD.setVisibility(View.VISIBLE);
                }else {
                    tvShowAllRCMD.setVisibility(View.GONE);
                }

                // Notifying the wrapper rather than ReferralAdapter refreshes both the header and
                // the referral rows.
                headerAdapter.notifyDataSetChanged();
            }
        },customerId);
    }


    /**
     * The presenter is created here so it exists before onCreate attaches the view and before
     * ReferralAdapter receives it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ContractModel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_customer_info, null);
        ButterKnife.bind(this, view);
        // Called after binding, so the annotated view fields are already set; the hook has an
        // empty body.
        afterViewCreated();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches in onDestroy, matching the attach in onCreate.
        presenter.detachView(this);
    }

    @Override
    protected void initView(View view) {
        progresses = getArgument("Progress", null);
        referralId = getArgument("ReferralID", null);
        customerId = getArgument("CustomerID", null);
        LogUtil.log("***" + customerId);
        // Kept hidden until the fetch result decides whether any referrals were held back.
        tvShowAllRCMD.setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        tvTitle.setText("客户资料");

        // Spacing depends on adapter position. Position 0 is the header and gets 10dp side
        // margins; because the header shifts rows down by one, position referrals.size() is the
        // last referral and gets a 10dp bottom margin (three referrals put the header at 0 and the
        // last row at 3). Every item gets a 10dp top margin. The referrals field is read at layout
        // time, so assigning it further below is enough.
        rvCustomerInfo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DensityUtil.dp2px(getHostContext(), 10.0F);
                    outRect.right = DensityUtil.dp2px(getHostContext(), 10.0F);
                }

                if (position == referrals.size()) {
                    outRect.bottom = DensityUtil.dp2px(getHostContext(), 10.0F);
                }
                outRect.top = DensityUtil.dp2px(getHostContext(), 10.0F);

            }
        });

        referrals = new ArrayList<>();
        otherReferrals = new ArrayList<>();
        // ReferralAdapter receives the referrals list itself, so later changes to it show after a
        // notify; it also gets the presenter and the child fragment manager.
        referralAdapter = new ReferralAdapter(getHostContext(), referrals, presenter,getChildFragmentManager());
        headerAdapter = new AdapterWrapper<>(referralAdapter);
        // Inflated without a parent and attached to the list only when the fetch succeeds.
        headView = LayoutInflater.from(getHostContext()).inflate(R.layout.ll_customer_info_head, null);
        nameView = (TextView) headView.findViewById(R.id.tv_customer_name);
        phoneView = (TextView) headView.findViewById(R.id.tv_customer_phone);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // customerPhone stays null until the fetch succeeds, so taps before then are
                // ignored.
                if(customerPhone!=null) {
                    callCustomer();
                }
            }
        });

        rvCustomerInfo.setLayoutManager(new LinearLayoutManager(getHostContext(), OrientationHelper.VERTICAL, false));
        rvCustomerInfo.setAdapter(headerAdapter);

        rvCustomerInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // hasShownGuide limits the guide to one showing per fragment instance, even though
                // onScrolled fires repeatedly.
                // It waits for a referral row to anchor on.
                if (GuideOverlay.shouldShow(getActivity(), 9) && !hasShownGuide && recyclerView.getChildCount() > 1) {
                    hasShownGuide = true;
                    // Posting runs the highlight after the scroll callback returns; child 1 is the
                    // second visible row, which is the first referral while the header is on
                    // screen.
                    rvCustomerInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            new GuideOverlay(getActivity(), 9).highlight(recyclerView.getChildAt(1).findViewById(R.id.ll), 1).show(500);
                        }
                    });
                }
            }
        });


    }

    @Override
    protected void loadData() {
        loadCustomerInfo();
    }

    public void afterViewCreated() {

    }

    /**
     * Opens the dialer with the number filled in if CALL_PHONE is held. Otherwise it asks for the
     * permission with a rationale, and the annotation reruns this method after a grant for
     * RC_CALL.
     */
    @AfterPermissionGranted(RC_CALL)
    private void callCustomer() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone)));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sms), RC_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and to the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the dialer is not opened.
        Toast.makeText(getHostContext(), "请申请电话权限", Toast.LENGTH_SHORT).show();
        LogUtil.log("onPermissionsDenied:" + requestCode + ":" + perms.size());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Appends every held-back referral after the shown ones and hides the button; otherReferrals
     * keeps its contents.
     */
    @OnClick(R.id.tv_show_all_rcmd)
    public void onViewClicked()  {
        referrals.addAll(otherReferrals);
        headerAdapter.notifyDataSetChanged();
        tvShowAllRCMD.setVisibility(View.GONE);

    }
}
