/*
 * Logs in with a WeChat auth code by posting it to api/Account/ExternalLogin, reusing the parent's
 * external body with provider weixin and the app's client id.
 */
package com.belravia.flm.broker.common.net.account;

import android.content.Context;

import com.belravia.flm.broker.common.mvp.presenter.AccountBindPresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.RegisterVO;

/**
 * 微信登录: the login by a WeChat auth code (the account it was bound to), on top of the password
 * login and the bind. A code no account is bound to is refused with 404.
 */
public class AccountModel extends AccountBindPresenter {

    public AccountModel(Context context) {
        super(context);
    }

    public void externalLogin(String code, ResultCallback<RegisterVO> callback) {
        // A 404 for an unbound code is not a successful response, so it goes to the view's onError
        // with code 404 instead of the callback.
        post("api/Account/ExternalLogin", external(code, "weixin", ApiConfig.clientId), RegisterVO.class, callback);
    }
}
