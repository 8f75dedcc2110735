/*
 * Requests one withdrawal application by its id, which is placed straight into the path. The
 * answer goes to the caller unchanged and no loading is shown.
 */
package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordItemVO;

/**
 * 提现记录详情
 */
public class WithdrawalRecordItemPresenter extends BasePresenter {

    public void getWithdrawalRecord(ResultCallback<WithdrawalRecordItemVO> callback, String id) {
        get("api/WithdrawApplies/" + id, null, WithdrawalRecordItemVO.class, callback);
    }
}
