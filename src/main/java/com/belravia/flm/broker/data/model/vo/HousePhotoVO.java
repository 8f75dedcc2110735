/*
 * Lists one page of house photos, each with an optional room type and photo tags, and gives
 * readable toString output for logging. The outer toString prints Items through List's own
 * toString, which calls each ItemsBean.toString in turn.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

public class HousePhotoVO extends JsonObjectResponse<HousePhotoVO> {

    public int TotalCount;
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public List<ItemsBean> Items;

    @Override
    public String toString() {
        // Items prints as null when absent; otherwise each element uses the ItemsBean format
        // below.
        return "ResultBean{" +
                "TotalCount=" + TotalCount +
                ", ItemsCount=" + ItemsCount +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", PageMax=" + PageMax +
                ", Items=" + Items +
                '}';
    }

    public static class ItemsBean {
        public String ID;
        public String Title;
        public Object Description;
        public String Url;
        public int Index;
        public RoomTypeBean RoomType;
        public List<PhotoTagsBean> PhotoTags;

        @Override
        public String toString() {
            // RoomType has no toString of its own, so it prints as class name and hash code.
            return "ItemsBean{" +
                    "ID='" + ID + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Description=" + Description +
                    ", Url='" + Url + '\'' +
                    ", Index=" + Index +
                    ", RoomType=" + RoomType +
                    ", PhotoTags=" + PhotoTags +
                    '}';
        }

        public static class PhotoTagsBean {
            public String Name;
            public String ID;

            @Override
            public String toString() {
                return "PhotoTagsBean{" +
                        "ID='" + ID + '\'' +
                        ", Name='" + Name + '\'' +
                        '}';
            }
        }

        /**
         * Nearly every field is Object, so callers must cast; HouseRoomTypeListVO declares a typed
         * variant of the same room shape.
         */
        public static class RoomTypeBean {
            public Object PropertyYears;
            public Object Room;
            public Object PropertyType;
            public Object BuildingSpace;
            public Object Name;
            public Object Thumbnail;
            public int Index;
            public Object Orientation;
            public Object Price;
            public Object RoomClass;
            public Object Amount;
            public Object SaleableRoomCount;
            public Object ID;
            public List<?> RoomTypeTags;
        }
    }
}
