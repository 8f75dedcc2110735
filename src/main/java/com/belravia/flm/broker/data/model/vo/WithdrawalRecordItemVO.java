/*
 * Holds a single withdrawal application, wrapped in WithdrawApplyData. Its fields are public and
 * read directly.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

public class WithdrawalRecordItemVO extends JsonObjectResponse<WithdrawalRecordItemVO> {

    /**
     * WithdrawApplyData : {"ApplyNo":"20170708183120592","Amount":12,"ID":"a332e7cf73c940b49bc6cdefda04ebd2","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"820010012345678","DateTime":"2017-07-08T18:31:19","Progress":1,"FailCause":null}
     */

    public WithdrawApplyDataBean WithdrawApplyData;

    public static class WithdrawApplyDataBean {
        /**
         * ApplyNo : 20170708183120592
         * Amount : 12
         * ID : a332e7cf73c940b49bc6cdefda04ebd2
         * BankName : 中国银行
         * BankAccountName : 张三
         * BankAccountNo : 820010012345678
         * DateTime : 2017-07-08T18:31:19
         * Progress : 1
         * FailCause : null
         */

        public String ApplyNo;
        /**
         * Amount is a double although the sample sends 12. DateTime stays as text, and Progress is
         * kept as a raw int code.
         */
        public double Amount;
        public String ID;
        public String BankName;
        public String BankAccountName;
        public String BankAccountNo;
        public String DateTime;
        public int Progress;
        /**
         * FailCause is null in the sample, so a reader must handle null before using it.
         */
        public String FailCause;
    }
}
