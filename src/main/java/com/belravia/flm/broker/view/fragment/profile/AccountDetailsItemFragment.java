/*
 * Shows one account flow entry. The entry id from the "Id" argument goes to the presenter. When
 * the result arrives, the amount and in/out label are set, and each description key/value pair is
 * added as a row under llDetailsContainer. The presenter is created and attached in onCreate and
 * detached in onDestroy, so requests made in between report back to this fragment.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.presenter.profile.AccountDetailsItemPresenter;
import com.belravia.flm.broker.data.model.vo.AccountDetailsItemVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AccountDetailsItemFragment
 * 账户详情条目
 *
 */
public class AccountDetailsItemFragment extends BaseFragment {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_details_container)
    LinearLayout llDetailsContainer;

private AccountDetailsItemPresenter presenter;
    /**
     * Saved in onAttach and used to inflate rows and convert dp to pixels.
     */
    private Context context;
    private String itemId;
    /**
     * Filled from the result before rows are added, and created fresh in each initView.
     */
    private List<AccountDetailsItemVO.AccountFlowDataBean.DescriptionsBean> descriptions;

    /**
     * Sets no arguments, yet initView reads "Id" from getArguments(). The caller must supply a
     * Bundle holding it before the view is set up.
     */
    public static AccountDetailsItemFragment newInstance() {
        return new AccountDetailsItemFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountDetailsItemPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details_item, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    protected void initView(View view) {
        // getArguments() must be non-null here and should carry the entry id under "Id".
        itemId = getArguments().getString("Id");
        // The list is created before loadDetails, so the callback appends into an empty list.
        descriptions = new ArrayList<>();
        loadDetails();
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

    private void showAccountFlow(AccountDetailsItemVO result){
        // Any exception while reading the result or setting text is printed, and the money and
        // type views keep their previous text.
        try {
            // Amount is divided by 100 for display. Example: 12345 shows "+123.45" as 入账. Zero or
            // below goes to 出账 without an added sign, so -500 shows "-5.00".
            if (result.Result.AccountFlowData.Amount>0){
                tvMoney.setText("+"+ CommonUtil.normalizeAmount(""+ result.Result.AccountFlowData.Amount/100.0));
                tvType.setText("入账");

            }else{
                tvMoney.setText(CommonUtil.normalizeAmount(""+ result.Result.AccountFlowData.Amount/100.0));
                tvType.setText("出账");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void addDescriptions(List<AccountDetailsItemVO.AccountFlowDataBean.DescriptionsBean> descriptions) {
        // Each pair becomes one layout_key_value row. Every row gets 10dp side margins and a 17dp
        // bottom margin. Only the first row gets a 20dp top margin, so rows after it are separated
        // by the 17dp bottom margin alone.
        for (int i = 0; i < descriptions.size(); i++) {
            // Inflated with a null parent, so the LayoutParams set below decide the row's width
            // and height.
            LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_key_value, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0){
                params.setMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context,20), DensityUtil.dp2px(context,10), DensityUtil.dp2px(context,17));
            }else {
                params.setMargins(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context,10), DensityUtil.dp2px(context,17));
            }
            TextView tvKey = (TextView) linearLayout.findViewById(R.id.tv_key);
            TextView tvValue = (TextView) linearLayout.findViewById(R.id.tv_value);
            tvKey.setText(descriptions.get(i).Key);
            tvValue.setText(descriptions.get(i).Value);
            linearLayout.setLayoutParams(params);
            // Rows are appended without clearing the container, so running this twice shows each
            // pair twice.
            llDetailsContainer.addView(linearLayout);
        }
    }

    private void loadDetails(){
        presenter.getAccountFlowDetail(new ResultCallback<AccountDetailsItemVO>() {
            @Override
            public void onSuccess(AccountDetailsItemVO result) {
                // addAll needs a non-null list. Unlike the amount display, this step has no catch
                // around it.
                descriptions.addAll(result.Result.AccountFlowData.Descriptions);
                // Sets the amount and label first, then adds rows in the order the descriptions
                // arrived.
                showAccountFlow(result);
                addDescriptions(descriptions);
            }
        }, itemId);
    }
}
