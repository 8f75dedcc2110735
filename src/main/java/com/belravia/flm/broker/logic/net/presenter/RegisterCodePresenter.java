/*
 * Asks the server to text a code for one of three purposes, given by the TYPE constants, and
 * counts down on the button that asked. requestCode remembers the button and startCountdown uses
 * it, so the countdown must follow a request, and a second request replaces the button.
 */
package com.belravia.flm.broker.logic.net.presenter;

import android.content.Context;
import android.widget.TextView;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.RegisterCodeVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码, and the countdown on the button that asked for it.
 */
public class RegisterCodePresenter extends BasePresenter {

    /**
     * The chosen type is sent as this number in the Type field.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FIND_PASSWORD = 2;
    public static final int TYPE_BIND_PHONE = 3;
    private TextView codeButton;

    public RegisterCodePresenter(Context context) {
        super(context);
    }

    public void requestCode(TextView button, String phone, int type, ResultCallback<RegisterCodeVO> callback) {
        codeButton = button;
        Map<String, Object> body = new HashMap<>();
        body.put("PhoneNumber", phone);
        body.put("Type", type);
        post("api/Account/SendVerifyCode", body, RegisterCodeVO.class, callback);
    }

    /** Disables the button of the last request and shows the seconds left; at 0 it is usable again. */
    public void startCountdown() {
        countDown(codeButton);
    }
}
