/*
 * Posts the phone number, the code and the new password in one map to reset a forgotten login
 * password, and passes the answer to the caller. No token or other state is kept here.
 */
package com.belravia.flm.broker.logic.net.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.FindPswdVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码: a new password with the code sent for TYPE_FIND_PASSWORD.
 */
public class FindPasswordPresenter extends BasePresenter {

    public FindPasswordPresenter(Context context) {
        super(context);
    }

    public void resetPassword(String phone, String code, String newPswd, ResultCallback<FindPswdVO> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("PhoneNumber", phone);
        body.put("VerifyCode", code);
        body.put("NewPassword", newPswd);
        post("api/Account/ResetPassword", body, FindPswdVO.class, callback);
    }
}
