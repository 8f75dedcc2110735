/*
 * Fetches one page of commission records filtered by status. The view's loading indicator is shown
 * before the request, and the success callback hides it before handing the data to the caller's
 * callback.
 */
package com.belravia.flm.broker.mvp.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.CommissionItemVO;

/**
 * 佣金: type 0 settled, 1 auditing; one page (1-based), with the view's loading shown until it
 * arrives.
 */
public class CommissionPresenter extends BasePresenter {

    public void getCommissionList(final ResultCallback<CommissionItemVO> callback, int type, int page, int pageSize) {
        view.showLoading();
        get("api/Commissions?status=" + type + "&page=" + page + "&pageSize=" + pageSize, null, CommissionItemVO.class, (CommissionItemVO data) -> {
            view.hideLoading();
            callback.onSuccess(data);
        });
    }
}
