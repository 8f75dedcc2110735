/*
 * Builds a JSON body from the bank details, the amount and the pay password, and posts it as a
 * withdrawal application; the parsed reply goes to the caller's callback.
 */
package com.belravia.flm.broker.mvp.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.WithDrawalVO;
import com.google.gson.JsonObject;

/**
 * 提现申请: the amount is in fen; the server checks the pay password and the balance.
 */
public class WithDrawalPresenter extends BasePresenter {

    /**
     * The parameter order differs from the body's key order: the account number comes first and
     * the bank name fourth. The amount stays a string, so it is sent as a JSON string property.
     */
    public void applyWithDrawal(ResultCallback<WithDrawalVO> callback, String bankAccountNo, String branchName,
                                String bankAccountName, String bankName, String amount, String payPassword) {
        JsonObject body = new JsonObject();
        body.addProperty("BankName", bankName);
        body.addProperty("BankAccountName", bankAccountName);
        body.addProperty("BankAccountNo", bankAccountNo);
        body.addProperty("BranchName", branchName);
        body.addProperty("Amount", amount);
        body.addProperty("PayPassword", payPassword);
        post("api/WithdrawApplies", body, WithDrawalVO.class, callback);
    }
}
