/*
 * Lists one page of recommended room-type photos; it has the same item shape as HousePhotoVO but
 * types most room-type fields and leaves PhotoTags untyped.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

/**
 * Describe:推荐房源VO类
 */

public class HouseRoomTypeListVO extends JsonObjectResponse<HouseRoomTypeListVO> {

    public int TotalCount;
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public List<ItemsBean> Items;

    public static class ItemsBean {
        public String ID;
        public String Title;
        public Object Description;
        public String Url;
        public int Index;
        public RoomTypeBean RoomType;
        public List<?> PhotoTags;

        public static class RoomTypeBean {
            public String ID;
            public int Index;
            public Object BuildingSpace;
            public String Name;
            public String Room;
            public String RoomClass;
            public String Orientation;
            public String PropertyType;
            public String PropertyYears;
            /**
             * Price and Amount are ints here, whereas HousePhotoVO keeps them as Object, so moving
             * values between the two needs explicit casts.
             */
            public int Price;
            public int Amount;
            public Object Thumbnail;
            public Object SaleableRoomCount;
            public List<?> RoomTypeTags;
        }
    }
}
