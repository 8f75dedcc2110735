/*
 * Loads one page of the broker's customers, sending the search, progress and cancel filters as
 * request parameters and showing the view's loading for the length of the request.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.CustomerVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The broker's customers, a page at a time.
 */
public class CustomerListPresenter extends BasePresenter {

    /**
     * Customers whose name or phone contains query (null: any), with a live referral in progresses
     * (null or empty: all) or, when isCanceled, with a canceled referral.
     */
    public void getCustomers(final ResultCallback<CustomerVO> callback, String query, int[] progresses, boolean isCanceled, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("query", query);
        // The array becomes a comma list without brackets or spaces: {1, 3} prints as "[1, 3]" and
        // ends as "1,3". With no progresses the key is left out rather than sent empty.
        if (progresses != null && progresses.length > 0)
            params.put("progresses", Arrays.toString(progresses).replaceAll("[\\[\\] ]", ""));
        params.put("isCanceled", isCanceled);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // The view must be attached before this call, since showLoading is called on it directly.
        view.showLoading();
        get("api/Customers", params, CustomerVO.class, new ResultCallback<CustomerVO>() {
            @Override
            public void onSuccess(CustomerVO data) {
                view.hideLoading();
                callback.onSuccess(data);
            }
        });
    }
}
