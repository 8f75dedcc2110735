/*
 * Two requests for the contract screens: a customer by id and the contract of one referral. Each
 * id is put straight into the path, the answer goes to the caller unchanged, and no loading is
 * shown.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.CustomerInfoVO;
import com.belravia.flm.broker.data.model.vo.ReferralContractVO;

/**
 * A customer with its referrals, and the contract of a signed referral.
 */
public class ContractModel extends BasePresenter {

    public void getCustomerInfo(ResultCallback<CustomerInfoVO> callback, String customerId) {
        get("api/Customers/" + customerId, null, CustomerInfoVO.class, callback);
    }

    public void loadReferralContract(ResultCallback<ReferralContractVO> callback, String referralId) {
        get("api/Referrals/" + referralId + "/Contract", null, ReferralContractVO.class, callback);
    }
}
