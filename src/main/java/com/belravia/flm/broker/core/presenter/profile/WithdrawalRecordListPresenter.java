/*
 * Wraps the caller's callback in a lambda that hides the view's loading before passing the page of
 * withdrawal applications on. Paging is written into the URL itself.
 */
package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordVO;

/**
 * 提现记录: one page (1-based), with the view's loading shown until it arrives.
 */
public class WithdrawalRecordListPresenter extends BasePresenter {

    public void getWithdrawalRecords(final ResultCallback<WithdrawalRecordVO> callback, int page, int pageSize) {
        view.showLoading();
        get("api/WithdrawApplies?page=" + page + "&pageSize=" + pageSize, null, WithdrawalRecordVO.class, (WithdrawalRecordVO data) -> {
            view.hideLoading();
            callback.onSuccess(data);
        });
    }
}
