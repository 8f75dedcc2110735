/*
 * Carries the account profile with bank details, balance, settled and auditing commission, phone
 * and whether a password is set.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.io.Serializable;

public class AccountVO extends JsonObjectResponse<AccountVO> implements Serializable {

    public AccountDataBean AccountData;

    /**
     * Must stay Serializable, as must any field type added, or serializing the enclosing AccountVO
     * throws NotSerializableException.
     */
    public static class AccountDataBean implements Serializable{
        public String ID;
        public String BankAccountName;
        public String BankName;
        public String BankAccountNo;
        public String BranchName;
        public String UserID;
        public double Balance;
        public double SettledCommission;
        public double AuditingCommission;
        public String UserPhone;
        public boolean HasPassword;

    }
}
