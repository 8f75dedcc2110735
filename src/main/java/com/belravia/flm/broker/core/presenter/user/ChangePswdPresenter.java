/*
 * Posts the old and new login passwords as a two-key map and hands the answer to the caller. The
 * token in that answer is not stored here; keeping it is the caller's job.
 */
package com.belravia.flm.broker.core.presenter.user;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.ChangePswdVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the answer carries the new token (the old one stops working).
 */
public class ChangePswdPresenter extends BasePresenter {

    public void changePassword(String oldPswd, String newPswd, ResultCallback<ChangePswdVO> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("OldPassword", oldPswd);
        body.put("NewPassword", newPswd);
        post("api/Account/ChangePassword", body, ChangePswdVO.class, callback);
    }
}
