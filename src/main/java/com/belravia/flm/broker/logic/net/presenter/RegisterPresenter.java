/*
 * Registers a phone account through the login presenter's request path. The phone, code, password
 * and client id go together as one JSON body.
 */
package com.belravia.flm.broker.logic.net.presenter;

import android.content.Context;

import com.belravia.flm.broker.common.mvp.presenter.LoginPresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.RegisterVO;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 注册 (also the new account of the WeChat bind). A refused registration reaches the callback too:
 * the screens read StatusTag and Message themselves.
 */
public class RegisterPresenter extends LoginPresenter {

    public RegisterPresenter(Context context) {
        super(context);
    }

    public void register(String phone, String code, String pswd, String clientId, ResultCallback<RegisterVO> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("PhoneNumber", phone);
        body.put("VerifyCode", code);
        body.put("Password", pswd);
        body.put("ClientId", clientId);
        // The map is turned into JSON text by gson and wrapped in an OkHttp body of the JSON media
        // type, rather than handed over as a map.
        post("api/Account/Register", RequestBody.create(JSON, gson.toJson(body)), RegisterVO.class, callback, true);
    }
}
