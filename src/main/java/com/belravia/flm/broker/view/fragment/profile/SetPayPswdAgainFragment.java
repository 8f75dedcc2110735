/*
 * The second step of setting a pay password: the user types the password again and it is compared
 * with the first entry passed in as an argument. On a match, the presenter creates the password
 * with the phone code. Success posts TARGET_PAY_PSWD, which ProfileFragment uses to set
 * hasPayPswd, then shows a toast and finishes the activity. A mismatch only shows a toast and
 * leaves the screen open for another try.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.SetPayPswdVerifyPresenter;
import com.belravia.flm.broker.data.model.vo.PayPswdCreateVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

/**
 * 二次设置支付密码
 */
public class SetPayPswdAgainFragment extends BaseFragment {

    @BindView(R.id.inputView)
    PswdInputView inputView;


    /**
     * The first entry, read from the "Password" argument, or an empty string when that argument is
     * absent.
     */
    private String password;
    /**
     * Read from the "PhoneCode" argument and sent along with the new password.
     */
    private String phoneCode;

    private SetPayPswdVerifyPresenter payPswdPresenter;

    public static SetPayPswdAgainFragment newInstance() {
        return new SetPayPswdAgainFragment();
    }

    @Override
    protected void initView(View view) {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        password = getArgument("Password", "");
        phoneCode = getArgument("PhoneCode", "");

        inputView.setInputCallBack(new PswdInputView.InputCallback() {
            @Override
            public void onInputComplete(String input) {
                // An exact string comparison, so "123456" against "123465" takes the mismatch
                // branch.
                if (input.equals(password)) {
                    // Arguments are the callback, then the phone code, then the entered password.
                    payPswdPresenter.createPayPassword(new ResultCallback<PayPswdCreateVO>() {
                        @Override
                        public void onSuccess(PayPswdCreateVO payPswdCreateVO) {
                            EventBus.getInstance().post(EventTarget.TARGET_PAY_PSWD, true);
                            showToast("支付密码已设置");
                            getActivity().finish();
                        }
                    }, phoneCode, input);
                } else {
                    showToast("两次输入密码不一致");
                }
            }
        });
    }

    @Override
    public void onError(String errMsg, int errCode) {
        super.onError(errMsg, errCode);
        // Any error reported to this view closes the activity rather than leaving the input open.
        getActivity().finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onCreate because onCreate attaches the view to it straight
        // away.
        payPswdPresenter = new SetPayPswdVerifyPresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPswdPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_set_pay_pswd_again, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payPswdPresenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
