/*
 * Holds a contract-detail response as two plain beans: ContractData for the deal figures and room,
 * and CustomerData for the customer's identity fields. The class passes itself to
 * JsonObjectResponse.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

/**
 * @describe 合同详情vo
 */
public class ReferralContractVO extends JsonObjectResponse<ReferralContractVO> {

    /**
     * Price : 4000.0
     * Remarks : Remark
     * Space : 70.0
     * DateTime : 0001-01-01T00:00:00
     * Amount : 12.2
     * RoomNumber : 01-0101
     * RoomTypeID : null
     */

    public ContractDataBean ContractData;
    /**
     * ID : 79b6b2dd760a4deeac6337d08ffbf797
     * Sex : 女
     * Referrals : []
     */

    public CustomerDataBean CustomerData;


    /**
     * Price, Space and Amount are doubles. DateTime stays as text, so a sample value such as
     * 0001-01-01T00:00:00 passes through unparsed.
     */
    public static class ContractDataBean {
        public double Price;
        public String Remarks;
        public double Space;
        public String DateTime;
        public double Amount;
        public String RoomNumber;
        /**
         * This field is declared Object, so a reader must check its runtime type, or null as in
         * the sample, before using it.
         */
        public Object RoomTypeID;
    }

    public static class CustomerDataBean {
        public String ID;
        public String Name;
        public String Sex;
        public String Phone;
        public Object IdentityCard;
        /**
         * With List<?>, elements can be read only as Object, and nothing but null can be added.
         */
        public List<?> Referrals;
    }
}
