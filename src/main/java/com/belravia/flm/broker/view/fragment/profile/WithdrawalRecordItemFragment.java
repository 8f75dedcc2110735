/*
 * Shows the details of one withdrawal record. initView reads the record ID from the arguments,
 * loads the row captions and asks the presenter for the record. The success callback fills in the
 * amount and then builds one key/value row per caption inside llRecordContainer. initView uses the
 * context stored in onAttach and the presenter created in onCreate, so those callbacks must run
 * first. The presenter is detached from this fragment in onDestroy.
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
import com.belravia.flm.broker.core.presenter.profile.WithdrawalRecordItemPresenter;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordItemVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.DateUtil;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.CommonUtil;

public class WithdrawalRecordItemFragment extends BaseFragment {


    private WithdrawalRecordItemPresenter presenter;
    private Context context;
    private String recordId;
    /**
     * Row captions from the withdrawal_record array. Their count sets how many rows bindRows
     * builds, and each caption's index picks which record value its row shows.
     */
    private String[] labels;
    @BindView(R.id.tv_withdrawal_money)
    TextView tvWithdrawalMoney;
    @BindView(R.id.ll_record_container)
    LinearLayout llRecordContainer;

    public static WithdrawalRecordItemFragment newInstance() {
        return new WithdrawalRecordItemFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View rootView) {

        // Requires the arguments to hold the record ID under the key "Id". labels must be loaded
        // before loadRecord, because bindRows iterates over them.
        recordId = getArguments().getString("Id");
        labels = this.context.getResources().getStringArray(R.array.withdrawal_record);
        loadRecord();
    }

    private void bindStateText(TextView tvStateText, WithdrawalRecordItemVO recordItem) {
        // Maps the progress code to a withdrawal_state entry: 0, 10 and 20 give entries 0, 1 and 2
        // in the primary font color, and -1 gives entry 3 in red. Any other code leaves the text
        // view untouched.
        switch (recordItem.Result.WithdrawApplyData.Progress) {
            case 0:
                tvStateText.setText(this.context.getResources().getStringArray(R.array.withdrawal_state)[0]);
                tvStateText.setTextColor(this.context.getResources().getColor(R.color.font_primary));
                break;
            case 10:
                tvStateText.setText(this.context.getResources().getStringArray(R.array.withdrawal_state)[1]);
                tvStateText.setTextColor(this.context.getResources().getColor(R.color.font_primary));
                break;
            case 20:
                tvStateText.setText(this.context.getResources().getStringArray(R.array.withdrawal_state)[2]);
                tvStateText.setTextColor(this.context.getResources().getColor(R.color.font_primary));
                break;
            case -1:
                tvStateText.setText(this.context.getResources().getStringArray(R.array.withdrawal_state)[3]);
                tvStateText.setTextColor(this.context.getResources().getColor(R.color.font_red));
                break;
        }
    }

    private void bindRows(final WithdrawalRecordItemVO recordItem) {
        for (int i = 0; i < labels.length; i++) {
            // Inflated without a parent, so each row gets its layout params set here before it is
            // added.
            LinearLayout llKeyValue = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_key_value, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row gets 10dp side margins and a 17dp bottom gap; only the first row also gets
            // a 20dp top margin.
            if (i == 0) {
                layoutParams.setMargins(DensityUtil.dp2px(this.context, 10.0F),
                        DensityUtil.dp2px(this.context, 20.0F),
                        DensityUtil.dp2px(this.context, 10.0F),
                        DensityUtil.dp2px(this.context, 17.0F));
            } else {
                layoutParams.setMargins(DensityUtil.dp2px(this.context, 10.0F),
                        0,
                        DensityUtil.dp2px(this.context, 10.0F),
                        DensityUtil.dp2px(this.context, 17.0F));
            }
            TextView tvKey = (TextView) llKeyValue.findViewById(R.id.tv_key);
            tvKey.setText(labels[i]);
            TextView tvValue = (TextView) llKeyValue.findViewById(R.id.tv_value);
            // The row index picks the value. 0 is fixed text, 1 the state, 2 the failure cause, 3
            // the bank and card suffix, 4 the formatted date and 5 the application number. Any
            // further caption gets a row with no value set.
            switch (i) {
                case 0:
                    tvValue.setText("提现");
                    break;
                case 1:
                    bindStateText(tvValue, recordItem);
                    break;
                // In the else branch, continue skips setLayoutParams and addView, so the row is
                // left out entirely rather than added empty.
                case 2:
                    // The failure reason row is only shown for failed withdrawals
                    if (recordItem.Result.WithdrawApplyData.Progress ==-1 && recordItem.Result.WithdrawApplyData.FailCause != null)
                        tvValue.setText(recordItem.Result.WithdrawApplyData.FailCause);
                    else
                    continue;
                    break;
                case 3:
                    bindBankInfo(tvValue, recordItem);
                    break;
                case 4:
                    tvValue.setText(DateUtil.formatDate(recordItem.Result.WithdrawApplyData.DateTime));
                    break;
                case 5:
                    tvValue.setText(recordItem.Result.WithdrawApplyData.ApplyNo);
                    break;
            }
            llKeyValue.setLayoutParams(layoutParams);
            llRecordContainer.addView(llKeyValue);
        }
    }

    private void bindBankInfo(TextView textView, WithdrawalRecordItemVO recordItem) {
        // Shows the bank name followed by the last four characters of the account number in
        // brackets; for example, 6222001234567890 gives "(7890)" after the name. An account number
        // shorter than four characters makes substring throw.
        String cardNo = recordItem.Result.WithdrawApplyData.BankAccountNo;
        cardNo = cardNo
                .substring(recordItem.Result.WithdrawApplyData.BankAccountNo.length() - 4);
        textView.setText(recordItem.Result.WithdrawApplyData.BankName + "(" + cardNo + ")");
    }

    private void loadRecord() {
        presenter.getWithdrawalRecord(new ResultCallback<WithdrawalRecordItemVO>() {
            @Override
            public void onSuccess(WithdrawalRecordItemVO withdrawalRecordItemVO) {
                try {
                    // Amount is divided by 100.00 to form a decimal string (for example, 12345
                    // gives "123.45") before normalizeAmount formats it. An exception here is only
                    // printed, so the rows are still built.
                    tvWithdrawalMoney.setText(CommonUtil.normalizeAmount("" + withdrawalRecordItemVO.Result.WithdrawApplyData.Amount / 100.00));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bindRows(withdrawalRecordItemVO);
            }
        }, recordId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initListeners() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WithdrawalRecordItemPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container as parent, then bound so that tvWithdrawalMoney and
        // llRecordContainer are set from this view.
        View view = inflater.inflate(R.layout.fragment_withdrawal_record_item, null);
        ButterKnife.bind(this, view);
        initListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }
}
