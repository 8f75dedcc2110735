/*
 * Posts a WeChat auth code with its provider and client id as JSON to
 * api/Account/BindExternalLogin. The signed-in account comes from the stored token that
 * BasePresenter adds. The body builder external is shared with subclasses, so the login by code
 * sends the same three fields.
 */
package com.belravia.flm.broker.common.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.BindExternalLoginVO;
import com.belravia.flm.broker.logic.net.presenter.RegisterPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定微信: ties a WeChat auth code to the signed-in account, so that the code logs it in.
 */
public class AccountBindPresenter extends RegisterPresenter {

    public AccountBindPresenter(Context context) {
        super(context);
    }

    public void bindExternalLogin(String code, String provider, String clientId, ResultCallback<BindExternalLoginVO> callback) {
        post("api/Account/BindExternalLogin", external(code, provider, clientId), BindExternalLoginVO.class, callback);
    }

    /**
     * Keys are capitalised as the backend's JSON names them: Code, Provider and ClientId.
     */
    protected static Map<String, String> external(String code, String provider, String clientId) {
        Map<String, String> body = new HashMap<>();
        body.put("Code", code);
        body.put("Provider", provider);
        body.put("ClientId", clientId);
        return body;
    }
}
