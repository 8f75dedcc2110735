/*
 * Wraps the caller's callback in a lambda that hides the view's loading before passing the page
 * on. page and pageSize are written into the URL itself.
 */
package com.belravia.flm.broker.core.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.AccountDetailsVO;

/**
 * 账户明细: one page (1-based), with the view's loading shown until it arrives.
 */
public class AccountDetailsListPresenter extends BasePresenter {

    public void getAccountFlowList(final ResultCallback<AccountDetailsVO> callback, int page, int pageSize) {
        view.showLoading();
        get("api/AccountFlows?page=" + page + "&pageSize=" + pageSize, null, AccountDetailsVO.class, (AccountDetailsVO data) -> {
            view.hideLoading();
            callback.onSuccess(data);
        });
    }
}
