/*
 * Asks api/Account/CheckUserPhone whether a phone number has an account, sending it as the
 * phoneNumber query parameter.
 */
package com.belravia.flm.broker.common.mvp.presenter;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.CheckUserPhoneVO;

import java.util.Collections;

/**
 * 手机绑定: whether a phone number already has an account.
 */
public class PhoneBindPresenter extends BasePresenter {

    /**
     * A null phone drops the parameter, because get skips null values.
     */
    public void checkPhoneRegistered(String phone, ResultCallback<CheckUserPhoneVO> callback) {
        get("api/Account/CheckUserPhone", Collections.singletonMap("phoneNumber", phone), CheckUserPhoneVO.class, callback);
    }
}
