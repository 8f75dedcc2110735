/*
 * Returns one customer's details with the full list of referrals, each carrying introducer, house,
 * launch project and a timeline of logs. It is the detailed form of CustomerSampleInfoVO, whose
 * Referrals list is untyped.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

/**
 * Describe:客源详情参数VO类
 */

public class CustomerInfoVO extends JsonObjectResponse<CustomerInfoVO> {

    public CustomerDataBean CustomerData;

    public static class CustomerDataBean {
        public String ID;
        public String Name;
        public String Sex;
        public String Phone;
        /**
         * IdentityCard is untyped Object and must be cast or checked before use.
         */
        public Object IdentityCard;
        public List<ReferralsBean> Referrals;

        /**
         * Deal fields are Object here, so a caller reading DealAmount gets whatever value arrived
         * rather than a number.
         */
        public static class ReferralsBean {
            public String ID;
            public Object Customer;
            public IntroducerBean Introducer;
            public HouseBean House;
            public Object DealRemark;
            public Object DealDateTime;
            public Object DealAmount;
            public Object DealRoomNumber;
            public Object DealProject;
            public String ReferralDateTime;
            public String Remark;
            public String LastActiveDateTime;
            public boolean IsTakenBySelf;
            public boolean IsCanceled;
            public LaunchProjectBean LaunchProject;
            /**
             * Channel, Progress and ReportStatus are bare int codes; 0 is also what they hold when
             * the key is missing.
             */
            public int Channel;
            public int Progress;
            public int ReportStatus;
            public List<ReferralLogsBean> ReferralLogs;

            /**
             * The introducer carries its own Channel, separate from the referral's.
             */
            public static class IntroducerBean {
                public String UserID;
                public String ID;
                public String Phone;
                public String Name;
                public int Channel;
            }

            /**
             * Same fields as CommissionItemVO's HouseBean, but a separate nested type, so
             * instances are not interchangeable.
             */
            public static class HouseBean {
                public String ID;
                public String Name;
                public String HouseAddress;
                public String Latitude;
                public String Longitude;
            }

            /**
             * Unlike DealProjectBean, the tag, descriptor and room type fields here are plain
             * Object, and CommissionDigest is not a String.
             */
            public static class LaunchProjectBean {
                public String ID;
                public int BonusCalculateMethod;
                public int CommissionCalculateMethod;
                public String Name;
                public String Description;
                public String StartDateTime;
                public String EndDateTime;
                public String CoverImageUrl;
                public Object CommissionDigest;
                public String HouseAveragePrice;
                public int Weight;
                public String LastNews;
                public int ProtectionTimeSpan;
                public int ProtectionTimeSpan2;
                public int CycleLength;
                public boolean IsPublished;
                public String Introduction;
                public String ContactPhoneNumber;
                public int HousePhotoCount;
                public Object ProjectTags;
                public Object DefaultDescriptors;
                public Object FeatureDescriptors;
                public Object BgImageUrl;
                public Object House;
                public Object RoomNumber;
                public Object RoomTypes;
            }

            /**
             * Each log entry pairs a Signal string with its time and remark.
             */
            public static class ReferralLogsBean {
                public String Signal;
                public String DateTime;
                public String Remark;
            }
        }
    }
}
