/*
 * Lists one page of room-type tags, each a name with background and foreground colors kept as raw
 * strings; HomeProjectVO.ProjectTagsVO has the same fields.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

/**
 * Describe:房源特征VO类
 */

public class HouseRoomTypeTagVO extends JsonObjectResponse<HouseRoomTypeTagVO> {
    public int TotalCount;
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public List<ItemsBean> Items;

    public static class ItemsBean {
        public String ID;
        public String Name;
        public String BackColor;
        public String ForeColor;
    }
}
