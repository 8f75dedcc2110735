/*
 * Describes one page of account flow entries plus paging counters; unlike the single-entry VO,
 * Descriptions here is untyped Object and must be cast before use.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

public class AccountDetailsVO extends JsonObjectResponse<AccountDetailsVO> {
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public int TotalCount;
    public List<ItemsBean> Items;

    public static class ItemsBean {
        public String FlowType;
        public String ID;
        public String AccountID;
        public double Amount;
        public double Balance;
        public String DateTime;
        public Object Descriptions;
    }
}
