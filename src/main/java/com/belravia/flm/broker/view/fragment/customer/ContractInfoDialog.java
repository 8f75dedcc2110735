/*
 * Shows a centered dialog with a referral's contract details: customer name and phone, contract
 * date, room number, space, price and amount. onCreateDialog builds and binds the dialog, then
 * starts loading the contract for the "ReferralId" argument through a ContractModel whose view is
 * the parent fragment. The success callback fills the text views, dividing the three numeric
 * values by 100 before display. The confirm button only dismisses the dialog.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.ContractModel;
import com.belravia.flm.broker.data.model.vo.ReferralContractVO;
import com.belravia.flm.broker.view.contract.BaseView;
import com.belravia.flm.broker.view.util.DateUtil;
import com.belravia.flm.broker.view.util.CommonUtil;

import java.text.NumberFormat;

public class ContractInfoDialog extends DialogFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_room_space)
    TextView tvRoomSpace;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_amount)
    TextView tvRoomAmount;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created anew on each loadContract call, which happens each time the dialog is built.
     */
    private ContractModel contractModel;
    private String referralId;

    /**
     * Kept from onCreateDialog; it is the dialog this DialogFragment shows.
     */
    private   Dialog dialog;
    public ContractInfoDialog() {
    }


    public static ContractInfoDialog newInstance() {
        return new ContractInfoDialog();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
         // Uses the DialogCenter style. The title feature is removed next, before setContentView,
         // because window features must be requested before content is set.
         dialog = new Dialog(getActivity(), R.style.DialogCenter);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contract_info);
        dialog.setCanceledOnTouchOutside(true);
        // Binds against the dialog's content, so the @BindView fields are set before
        // loadContract's callback writes to them.
        ButterKnife.bind(this, dialog);

        // Called here, so the request is issued every time the dialog is created, including after
        // recreation.
        loadContract();
        return dialog;
    }



    private void loadContract() {
        // Arguments must have been supplied by the caller; this id is passed as the last argument
        // of loadReferralContract.
        referralId = getArguments().getString("ReferralId");
        contractModel = new ContractModel();
        // the customer screen that opened it shows a refusal
        contractModel.attachView((BaseView) getParentFragment());
        contractModel.loadReferralContract(new ResultCallback<ReferralContractVO>() {
            @Override
            public void onSuccess(ReferralContractVO data) {
                // The callback reads data.Result with its CustomerData and ContractData without
                // null checks.
                tvName.setText(data.Result.CustomerData.Name);
                tvPhone.setText(data.Result.CustomerData.Phone);
                tvTime.setText(DateUtil.formatDate(data.Result.ContractData.DateTime));
                tvRoomNumber.setText(data.Result.ContractData.RoomNumber);

                // Space and price are divided by 100.00 before rounding; for example, a stored
                // 12345 becomes 123.45, which then goes to round and normalizeAmount. Any
                // exception in this block is printed, and the fields after the failing line keep
                // their old text.
                try {
                    NumberFormat nf = NumberFormat.getInstance();
                    tvRoomSpace.setText(CommonUtil.normalizeAmount(CommonUtil.round(data.Result.ContractData.Space/100.00)+""));
                    tvRoomPrice.setText(CommonUtil.normalizeAmount(CommonUtil.round(data.Result.ContractData.Price/100.00)+""));
                    // Amount uses the default-locale NumberFormat instead of normalizeAmount, so it
                    // gets locale grouping, e.g. 1234567.5 as "1,234,567.5" in an English locale.
                    tvRoomAmount.setText(nf.format(CommonUtil.round(data.Result.ContractData.Amount/100.00)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, referralId);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the window background transparent, so only the dialog layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The inherited onCreateView returns null, so the dialog's content comes only from
        // setContentView in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Confirm only dismisses the dialog; nothing is sent or stored.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
