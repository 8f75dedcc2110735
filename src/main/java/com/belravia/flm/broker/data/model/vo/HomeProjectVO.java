/*
 * Lists one page of projects for the home screen, each with house location, room types,
 * descriptors, background image and tags. Every nested class implements Serializable so a whole
 * page or a single item can be serialized; any added nested type must do the same.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:首页工程VO类
 */

public class HomeProjectVO extends JsonObjectResponse<HomeProjectVO> implements Serializable {

    public int TotalCount;
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public List<ItemsBean> Items;

    /**
     * Dates and the average price arrive as strings such as StartDateTime and HouseAveragePrice,
     * so sorting or comparing them needs parsing first.
     */
    public static class ItemsBean implements Serializable {
        public String ID;
        public int BonusCalculateMethod;
        public int CommissionCalculateMethod;
        public String Name;
        public String Description;
        public String CommissionDigest;
        public String StartDateTime;
        public String EndDateTime;
        public String CoverImageUrl;
        public String HouseAveragePrice;
        public int HousePhotoCount;
        public int Weight;
        public String ContactPhoneNumber;
        public int ProtectionTimeSpan;
        public int CycleLength;
        public HouseBean House;
        public String RoomNumber;
        public boolean IsPublished;
        public boolean IsShow;
        public String LastNews;
        public String CommissionForDisplay;
        public String CommissionRuleContent;
        public BgImageUrlBean BgImageUrl;
        public List<RoomTypesBean> RoomTypes;
        public List<FeatureDescriptorsBean> FeatureDescriptors;
        public List<DefaultDescriptorsBean> DefaultDescriptors;
        /**
         * ProjectTagsVO is declared at the outer level, so it is referenced as
         * HomeProjectVO.ProjectTagsVO.
         */
        public List<ProjectTagsVO> ProjectTags;

        public static class RoomTypesBean implements Serializable {
            public String ID;
            public String Room;
            public String BuildingSpace;
            public String Name;
            public int Price;
            /**
             * Object-typed fields still need Serializable values at runtime, or serializing the
             * item throws NotSerializableException.
             */
            public Object PropertyYears;
            public String RoomClass;
            public Object SaleableRoomCount;
            public String Orientation;
            public Object PropertyType;
            public ThumbnailBean Thumbnail;
            public int Index;

            public static class ThumbnailBean implements Serializable {
                public String ID;
                public String Url;
                public String Title;
                public Object Description;
                public int Index;
                /**
                 * List<?> fields likewise need a serializable list with serializable elements.
                 */
                public List<?> PhotoTags;


            }
        }

        /**
         * FeatureDescriptorsBean and DefaultDescriptorsBean share their fields, but Icon is a
         * String here and an Object there.
         */
        public static class FeatureDescriptorsBean implements Serializable {
            public String ID;
            public String DescriptorType;
            public String Icon;
            public String Label;
            public String Content;
            public int Index;
        }

        public static class DefaultDescriptorsBean implements Serializable {
            public String ID;
            public String DescriptorType;
            public Object Icon;
            public String Label;
            public String Content;
            public int Index;
        }

        public static class HouseBean implements Serializable {
            public String ID;
            public String Name;
            public String HouseAddress;
            /**
             * Latitude and Longitude are doubles, so a missing value reads as 0.0 rather than
             * null.
             */
            public double Latitude;
            public double Longitude;
            public String HouseCounty;
        }

        public static class BgImageUrlBean implements Serializable {
            public String ID;
            public String Url;
            public String Title;
            public String Description;
            public int Index;
            public List<?> PhotoTags;
        }
    }

    /**
     * Same fields as HouseRoomTypeTagVO's ItemsBean, which is a separate type that is not
     * Serializable.
     */
    public static class ProjectTagsVO implements Serializable {
        public String Name;
        public String BackColor;
        public String ForeColor;
    }
}
