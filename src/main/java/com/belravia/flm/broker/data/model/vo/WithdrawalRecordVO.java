/*
 * Holds one page of withdrawal records: paging counters at the top level and the page's entries in
 * Items. All values are kept as sent, and nothing here checks the counters against each other or
 * against the size of Items.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordVO extends JsonObjectResponse<WithdrawalRecordVO> {


    /**
     * PageMax : 4
     * ItemsCount : 10
     * TotalCount : 35
     * PageIndex : 0
     * PageSize : 10
     * Items : [{"ApplyNo":"20161124172919448","DateTime":"2016-11-24T17:29:20","Amount":22,"ID":"e9ab9fa0820248128e518df8ca30b463","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124172934834","DateTime":"2016-11-24T17:29:35","Amount":22,"ID":"4fd8af35106a4dbeae73eb54716bfd99","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124172959204","DateTime":"2016-11-24T17:30:00","Amount":222,"ID":"8d0fca4769d444d1a2c9051b019a38e8","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173045261","DateTime":"2016-11-24T17:30:45","Amount":111,"ID":"6ca1d96c50ae4ab5b7da7a2aafd9b54f","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173112991","DateTime":"2016-11-24T17:31:13","Amount":22,"ID":"91d0da6284a3485aa873446b840c1902","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173113000","DateTime":"2016-11-24T17:31:13","Amount":22,"ID":"885792ee95b24d35af41e257d4c2dfc4","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173113009","DateTime":"2016-11-24T17:31:13","Amount":22,"ID":"0138f98f30b04b73a7e1461a5eb4e963","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173113018","DateTime":"2016-11-24T17:31:13","Amount":22,"ID":"24886dd525d849f6bea5f2fc88289e52","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173113022","DateTime":"2016-11-24T17:31:14","Amount":22,"ID":"3fd2ebe533b348ca9c9a4ccb6a1476f8","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0},{"ApplyNo":"20161124173113034","DateTime":"2016-11-24T17:31:14","Amount":22,"ID":"9e16329ad7304b9395354590a5ca2efa","BankName":"中国银行","BankAccountName":"张三","BankAccountNo":"622xxx","Progress":0}]
     */

    public int PageMax;
    /**
     * In the sample, TotalCount 35 at PageSize 10 needs ceil(35/10) = 4 pages, which matches
     * PageMax 4. PageIndex 0 with ItemsCount 10 is a full page equal to the 10 entries in Items.
     * If pages are filled in order, the last page holds 35 − 3×10 = 5 entries.
     */
    public int ItemsCount;
    public int TotalCount;
    public int PageIndex;
    public int PageSize;
    /**
     * ApplyNo : 20161124172919448
     * DateTime : 2016-11-24T17:29:20
     * Amount : 22
     * ID : e9ab9fa0820248128e518df8ca30b463
     * BankName : 中国银行
     * BankAccountName : 张三
     * BankAccountNo : 622xxx
     * Progress : 0
     */

    public List<ItemsBean> Items;

    /**
     * Each entry has the fields of WithdrawApplyDataBean except FailCause. Amount is a double
     * although the sample values are whole numbers (22, 222, 111), and Progress is 0 in every
     * sample entry.
     */
    public static class ItemsBean {
        public String ApplyNo;
        public String DateTime;
        public double Amount;
        public String ID;
        public String BankName;
        public String BankAccountName;
        public String BankAccountNo;
        public int Progress;
    }
}
