/*
 * Collects bank-card details and an amount for a withdrawal. The optional "Account" argument
 * prefills the card fields and shows the available balance. Tapping the total label copies the
 * full balance into the amount field. Tapping apply runs validateInput, and only on success opens
 * a PayPswdInputDialog that carries every field value.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.AccountVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.AmountInputFilter;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.CommonUtil;

import java.math.BigDecimal;
import java.util.Properties;

public class WithDrawalFragment extends BaseFragment {


  @BindView(R.id.edt_account_branch_name)
  EditText edtAccountBranchName;
  @BindView(R.id.tv_apply)
  TextView tvApply;
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.edt_bank_number)
  EditText edtBankNumber;
  @BindView(R.id.edt_account_bank_name)
  EditText edtAccountBankName;
  @BindView(R.id.edt_amount)
  EditText edtAmount;
  @BindView(R.id.tv_total)
  TextView tvTotal;
  @BindView(R.id.tv_balance)
  TextView tvBalance;

  /**
   * Null when no "Account" argument was passed. The prefill and the balance check are then
   * skipped, and a tap on the total label throws inside its try block, leaving the amount
   * unchanged.
   */
  private AccountVO accountInfo;

  public static WithDrawalFragment newInstance() {
    WithDrawalFragment fragment = new WithDrawalFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Checks stop at the first failure and show one toast. Emptiness checks run before the parses,
   * so Double.valueOf never sees an empty amount (or a lone "."). Without an account the balance
   * is left to the server to check.
   */
  private boolean validateInput() {
    boolean result = true;
    if (EditTextUtil.isEmpty(edtName)) {
      showToast("请输入名字");
      result = false;
    } else if (EditTextUtil.isEmpty(edtAccountBankName)) {
      showToast("请输入开户银行");
      result = false;
    } else if (EditTextUtil.isEmpty(edtAccountBranchName)) {
      showToast("请输入开户支行");
      result = false;
    } else if (EditTextUtil.isEmpty(edtBankNumber)) {
      showToast("请输入银行卡号");
      result = false;
    } else if (EditTextUtil.isEmpty(edtAmount) || ".".equals(EditTextUtil.getText(edtAmount, ""))) {
      showToast("请输入提现金额");
      result = false;
    } else if (!CommonUtil.isBankCardValid(EditTextUtil.getText(edtBankNumber, "0"))) {
      showToast("请检测银行卡号是否正确");
      result = false;
    }else if(accountInfo != null && Double.valueOf(EditTextUtil.getText(edtAmount, ""))>accountInfo.Result.AccountData.Balance/100.0){
      showToast("余额不足");
      result = false;
    }else if (Double.parseDouble(EditTextUtil.getText(edtAmount,""))<1){
      showToast("提现金额不能小于1");
      result = false;
    }
    return result;
  }

  @Override
  protected void initView(View view) {
    accountInfo = getArgument("Account", null);
    if (accountInfo != null) {
      // Each card field is copied only when it is not null, so missing values leave those inputs
      // empty.
      if (accountInfo.Result.AccountData.BankAccountNo != null) {
        edtBankNumber.setText(accountInfo.Result.AccountData.BankAccountNo);
      }
      if (accountInfo.Result.AccountData.BankAccountName != null) {
        edtName.setText(accountInfo.Result.AccountData.BankAccountName);
      }
      if (accountInfo.Result.AccountData.BankName != null) {
        edtAccountBankName.setText(accountInfo.Result.AccountData.BankName);
      }
      if (accountInfo.Result.AccountData.BranchName != null) {
        edtAccountBranchName.setText(accountInfo.Result.AccountData.BranchName);
      }
      // The balance is divided by 100 before it is rounded and normalised by CommonUtil.
      // BigDecimal then gives the text shown in the label.
      tvBalance.setText("可提现金额" + new BigDecimal(CommonUtil.normalizeAmount("" + CommonUtil.round(accountInfo.Result.AccountData.Balance / 100.00))).toString() + "元");
    }
    // setFilters replaces any filters the layout defined, so AmountInputFilter becomes the only
    // filter on the amount field.
    InputFilter[] filters = {new AmountInputFilter()};
    edtAmount.setFilters(filters);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_withdrawal, null);
    ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }


  @OnClick({R.id.tv_total, R.id.tv_apply})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_total:
        try {
          // Uses the same scaling and formatting as the balance label in initView, so the filled
          // amount matches what the user sees there.
          edtAmount.setText(new BigDecimal(CommonUtil.normalizeAmount("" + CommonUtil.round(accountInfo.Result.AccountData.Balance / 100.00))).toString());
          // Moves the cursor to the end of the inserted amount so further typing appends to it.
          edtAmount.setSelection(edtAmount.getText().toString().length());
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case R.id.tv_apply:
        if (validateInput()) {
          Properties properties= new Properties();
          StatService.trackCustomKVEvent(getHostContext(),"withdrawal",properties);
          // The amount text is read twice, once for the title and once for setAmount. Both reads
          // come after validation, so they hold the same checked value.
          PayPswdInputDialog payPswdInputDialog = new PayPswdInputDialog.Builder(getHostContext(), "请输入支付密码", "¥" + EditTextUtil.getText(edtAmount, "") + "\n提现")
                  .setBranchName(EditTextUtil.getText(edtAccountBranchName, ""))
                  .setCardHolder(EditTextUtil.getText(edtName, ""))
                  .setBankName(EditTextUtil.getText(edtAccountBankName, ""))
                  .setCardId(EditTextUtil.getText(edtBankNumber, ""))
                  .setAmount(EditTextUtil.getText(edtAmount, ""))
                  .build();
          payPswdInputDialog.show();
        }
        break;

      default:
        break;


    }
  }
}
