/*
 * Logs in with phone and password through the OAuth password grant on connect/token, sent as a
 * form body rather than JSON.
 */
package com.belravia.flm.broker.common.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.TokenVO;

import okhttp3.FormBody;

/**
 * 密码登录: the OAuth password grant gives the token; the user info comes from AccountPresenter.
 */
public class LoginPresenter extends AccountPresenter {

    public LoginPresenter(Context context) {
        super(context);
    }

    public void login(String phone, String pswd, ResultCallback<TokenVO> callback) {
        // deliverRefusals is false, so a wrong password reaches the view's onError, with the
        // server's Message or error_description as text, and never the callback.
        post("connect/token", new FormBody.Builder().add("grant_type", "password").add("username", phone)
                .add("password", pswd).add("client_id", ApiConfig.clientId).build(), TokenVO.class, callback, false);
    }
}
