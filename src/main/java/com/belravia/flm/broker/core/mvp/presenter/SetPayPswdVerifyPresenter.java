/*
 * Sends the phone verification code and the chosen pay password to the server as one JSON object
 * and hands the answer to the caller. Nothing is checked or kept locally.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.PayPswdCreateVO;
import com.google.gson.JsonObject;

/**
 * 设置支付密码: creates the pay password with the code sent to the user's phone.
 */
public class SetPayPswdVerifyPresenter extends BasePresenter {

    public SetPayPswdVerifyPresenter(Context context) {
        super(context);
    }

    public void createPayPassword(ResultCallback<PayPswdCreateVO> callback, String phoneCode, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("VerifyCode", phoneCode);
        body.addProperty("Password", password);
        post("api/Account/PayPassword", body, PayPswdCreateVO.class, callback);
    }
}
