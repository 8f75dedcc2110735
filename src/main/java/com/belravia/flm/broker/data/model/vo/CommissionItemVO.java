/*
 * Lists one page of expected-commission referrals, each tying a customer, a house and the deal
 * project to deal figures and commission amounts. Paging counters sit beside Items, and the
 * customer reuses CustomerSampleInfoVO.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

/**
 * Describe: 预计佣金具体项目
 */

public class CommissionItemVO extends JsonObjectResponse<CommissionItemVO> {
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public int TotalCount;
    public List<ItemsBean> Items;

    /**
     * Progress, ReportStatus, Channel and IntentionLevel arrive as bare int codes whose meaning is
     * not defined here.
     */
    public static class ItemsBean {
        public String ID;
        public Object DealRoomType;
        public String Remark;
        public Object ReferralLogs;
        public Object Introducer;

        public int Progress;
        public int ReportStatus;
        public boolean IsCanceled;
        public String ReferralDateTime;
        public String DealRemark;
        public String DealDateTime;
        /**
         * Deal amount, price and space are ints here, while CustomerInfoVO keeps DealAmount as
         * Object, so the two shapes cannot share parsing code.
         */
        public int DealAmount;
        public int DealPrice;
        public int DealSpace;
        public String DealRoomNumber;
        public int IntentionLevel;
        public CustomerSampleInfoVO Customer;
        public Object LaunchProject;
        public HouseBean House;

        /**
         * Item-level commissions are doubles, but DealProjectBean's commission fields are ints;
         * keep the types apart when copying between them.
         */
        public double PreCommission;
        public double PostCommission;
        public DealProjectBean DealProject;
        public boolean IsTakenBySelf;
        public String LastActiveDateTime;
        public int Channel;

        /**
         * Carries the same project fields as CustomerInfoVO's LaunchProjectBean, but declares
         * tags, descriptors and room types as List<?> rather than Object.
         */
        public static class DealProjectBean {
            public String ID;
            public String Name;
            public String Description;
            public String CoverImageUrl;
            public String LastNews;
            public int BonusCalculateMethod;
            public int ProtectionTimeSpan;
            public int ProtectionTimeSpan2;
            public int CycleLength;
            public int CommissionCalculateMethod;
            public int PreCommission;
            public int Commission;
            public int PostCommission;
            public String StartDateTime;
            public String EndDateTime;
            public boolean IsPublished;
            public String PublishedDateTime;
            public List<?> ProjectTags;
            public String ContactPhoneNumber;
            public String HouseAveragePrice;
            public int HousePhotoCount;
            public int Weight;
            public String CommissionDigest;
            public String Introduction;
            public Object BgImageUrl;
            public List<?> DefaultDescriptors;
            public List<?> FeatureDescriptors;
            public List<?> RoomTypes;
            public Object House;
            public Object RoomNumber;
        }

        /**
         * Coordinates are strings here, unlike HomeProjectVO's HouseBean, which uses doubles.
         */
        public static class HouseBean {
            public String ID;
            public String Name;
            public String HouseAddress;
            public String Latitude;
            public String Longitude;
        }
    }
}
