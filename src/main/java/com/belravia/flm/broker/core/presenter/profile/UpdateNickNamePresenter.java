/*
 * Sends the nickname as a one-key map in a PUT request and passes the answer to the caller. No
 * length or empty check is made here.
 */
package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.UpdateNIckNameVO;

import java.util.Collections;

/**
 * 修改昵称
 */
public class UpdateNickNamePresenter extends BasePresenter {

    public void updateNickName(ResultCallback<UpdateNIckNameVO> callback, String nickName) {
        put("api/Account/NickName", Collections.singletonMap("NickName", nickName), UpdateNIckNameVO.class, callback);
    }
}
