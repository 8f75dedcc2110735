/*
 * Requests a single account flow entry by its id, which is put straight into the path. The answer
 * goes to the caller unchanged and no loading is shown.
 */
package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.AccountDetailsItemVO;

/**
 * 账户明细详情
 */
public class AccountDetailsItemPresenter extends BasePresenter {

    public void getAccountFlowDetail(ResultCallback<AccountDetailsItemVO> callback, String id) {
        get("api/AccountFlows/" + id, null, AccountDetailsItemVO.class, callback);
    }
}
