/*
 * Requests a pay-password verification code with an empty body. sendVerifyCode stores the view
 * that asked, and onCodeSent counts down on that view. onCodeSent therefore only works after
 * sendVerifyCode has been called, and a later request replaces the stored view.
 */
package com.belravia.flm.broker.core.presenter.profile;

import android.content.Context;
import android.widget.TextView;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.PayPswdVeryCodeVO;

import java.util.Collections;

/**
 * 设置支付密码-验证: sends the code to the user's phone, then counts down on the code button.
 */
public class PayPswdVerifyPresenter extends BasePresenter {

    private TextView codeView;

    public PayPswdVerifyPresenter(Context context) {
        super(context);
    }

    public void sendVerifyCode(TextView codeView, ResultCallback<PayPswdVeryCodeVO> callback) {
        this.codeView = codeView;
        post("api/Account/PayPassword/VerifyCode", Collections.emptyMap(), PayPswdVeryCodeVO.class, callback);
    }

    /** 60 s before the code can be asked again. */
    public void onCodeSent() {
        countDown(codeView);
    }
}
