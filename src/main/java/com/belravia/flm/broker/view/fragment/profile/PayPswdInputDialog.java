/*
 * A dialog that asks for the payment password and then submits a withdrawal request through
 * WithDrawalPresenter. The card id, branch, holder, bank and amount are written onto the dialog by
 * the nested Builder. onCreate runs initView, which inflates and binds the layout, wires the
 * password callback, sizes the window and ties the soft keyboard to showing and dismissing. On
 * success the dialog closes and opens WithDrawalApplySuccessDialog; error and network toasts also
 * close it. The presenter is attached in the constructor and detached when the dialog leaves its
 * window.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.mvp.presenter.profile.WithDrawalPresenter;
import com.belravia.flm.broker.data.model.vo.WithDrawalVO;
import com.belravia.flm.broker.view.contract.BaseView;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class PayPswdInputDialog extends Dialog implements BaseView {
    private Context context;
    private String title;
    private String message;
    private InputMethodManager inputMethodManager;
    private WithDrawalPresenter withDrawalPresenter;
    @BindView(R.id.pswdInputView)
    PswdInputView pswdInputView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Withdrawal details set only through Builder and all sent with the request; amount is a
     * decimal string in whole currency units.
     */
    private String branchName;
    private String cardHolder;
    private String cardId;
    private String bankName;
    private String amount;

    /**
     * The presenter is attached at construction, before the dialog is ever shown.
     */
    public PayPswdInputDialog(Context context, String title, String message) {
        super(context, R.style.DialogAlert);
        this.context = context;
        this.title = title;
        this.message = message;
        withDrawalPresenter = new WithDrawalPresenter();
        withDrawalPresenter.attachView(this);
    }

    public void initView() {
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_pay_pswd_input, null);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);

        tvTitle.setText(title);
        tvMessage.setText(message);
        pswdInputView.setInputCallBack(new PswdInputView.InputCallback() {
            public void onInputComplete(String pswd) {
                // The amount is parsed as a double, multiplied by 100, rounded and sent as a
                // string: "12.34" becomes "1234" and "5" becomes "500". A null amount or one that
                // is not a number makes Double.valueOf throw.
                withDrawalPresenter.applyWithDrawal(new ResultCallback<WithDrawalVO>() {
                    @Override
                    public void onSuccess(WithDrawalVO vo) {
                        PayPswdInputDialog.this.dismiss();
                        // Success dismisses this dialog and opens the success dialog with the same
                        // context.
                        new WithDrawalApplySuccessDialog(PayPswdInputDialog.this.context).show();
                    }
                }, cardId, branchName, cardHolder, bankName, Math.round(Double.valueOf(amount) * 100)+"", pswd);
            }
        });
        // The window width is set to 80% of the screen width; on a 1080-pixel-wide screen that is
        // 864 pixels.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        //获取屏幕宽度
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(p);

        // Fetched once and shared by the show and dismiss listeners below.
        inputMethodManager = (InputMethodManager) pswdInputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //dialog一打开就弹出虚拟键盘
                inputMethodManager.showSoftInput(pswdInputView, InputMethodManager.SHOW_IMPLICIT);
            }

        });
        // Hiding uses the decor view's window token, so the keyboard closes however the dialog is
        // dismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //dialog消失把输入法关闭
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String error, int code) {
        Toast.makeText(getHostContext(), error, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Returns the context given to the constructor, which the toasts use.
     */
    public Context getHostContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The password callback reads the withdrawal fields only when input completes, so they
        // must be set before the user finishes typing.
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the attachView call in the constructor.
        withDrawalPresenter.detachView(this);
    }

    /**
     * Creates the dialog in its constructor and writes the dialog's private fields directly; each
     * setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private PayPswdInputDialog dialog;

        public Builder(Context context, String title, String message) {
            dialog = new PayPswdInputDialog(context, title, message);
        }

        public Builder setBranchName(String branchName) {
            dialog.branchName = branchName;
            return this;
        }

        public Builder setCardHolder(String cardHolder) {
            dialog.cardHolder = cardHolder;
            return this;
        }

        public Builder setBankName(String bankName) {
            dialog.bankName = bankName;
            return this;
        }

        public Builder setCardId(String cardId) {
            dialog.cardId = cardId;
            return this;
        }

        public Builder setAmount(String amount) {
            dialog.amount = amount;
            return this;
        }

        /**
         * Returns the same instance each time, so calling build twice yields one dialog.
         */
        public PayPswdInputDialog build() {
            return dialog;
        }
    }
}
