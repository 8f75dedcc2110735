/*
 * Checks the current pay password with a POST, then changes it with a PUT that carries the old and
 * new passwords together. Every failure on this presenter goes through the onFailure override
 * below.
 */
package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.CheckAccountPswdVO;
import com.belravia.flm.broker.data.model.vo.UpdatePayPswdVO;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * 修改支付密码: check the old one, then set the new one. A refusal clears the entry
 * (showErrorAndReset).
 */
public class UpdatePayPswdPresenter extends BasePresenter {

    public void checkPayPswd(ResultCallback<CheckAccountPswdVO> callback, String pswd) {
        post("api/Account/PayPassword/Check", Collections.singletonMap("Password", pswd), CheckAccountPswdVO.class, callback);
    }

    public void updatePayPswd(ResultCallback<UpdatePayPswdVO> callback, String oldPswd, String newPswd) {
        JsonObject body = new JsonObject();
        body.addProperty("OldPassword", oldPswd);
        body.addProperty("NewPassword", newPswd);
        put("api/Account/PayPassword", body, UpdatePayPswdVO.class, callback);
    }

    @Override
    protected void onFailure(String message, int code) {
        view.hideLoading();
        view.showErrorAndReset(message, code);
    }
}
