/*
 * Lists one page of customers as CustomerSampleInfoVO items next to the paging counters.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

public class CustomerVO extends JsonObjectResponse<CustomerVO> {
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public int TotalCount;
    public List<CustomerSampleInfoVO> Items;


}
