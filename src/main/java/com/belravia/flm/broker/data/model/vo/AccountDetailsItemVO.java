/*
 * Carries one account flow entry in its Result, with amount and balance as doubles and a list of
 * key/value description pairs.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

public class AccountDetailsItemVO extends JsonObjectResponse<AccountDetailsItemVO> {

    public AccountFlowDataBean AccountFlowData;

    public static class AccountFlowDataBean {
        public String AccountID;
        public String ID;
        public String DateTime;
        public double Amount;
        public String FlowType;
        public double Balance;
        /**
         * Each pair is free text; the list stays null when the key is absent.
         */
        public List<DescriptionsBean> Descriptions;

        public static class DescriptionsBean {
            public String Key;
            public String Value;
        }
    }
}
