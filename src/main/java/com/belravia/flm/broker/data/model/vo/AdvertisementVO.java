/*
 * Describes cover screens without the shared status fields: a Default cover, a Guest cover and
 * dated Items, each with a redirect target and an int SkipTime.
 */
package com.belravia.flm.broker.data.model.vo;

import java.util.List;

public class AdvertisementVO {

    public CoversBean Covers;

    public static class CoversBean {

        /**
         * Default and Guest have identical fields but are separate types, so one cannot be
         * assigned to the other.
         */
        public DefaultBean Default;
        public GuestBean Guest;
        public List<ItemsBean> Items;

        public static class DefaultBean {
            public String CoverUrl;
            public String RedirectUrl;
            public int SkipTime;
        }

        public static class GuestBean {
            public String CoverUrl;
            public String RedirectUrl;
            public int SkipTime;
        }

        public static class ItemsBean {
            public boolean CanShowGuest;
            public String CoverUrl;
            /**
             * Start and end times stay raw strings; any date window check has to parse them first.
             */
            public String StartDateTime;
            public String EndDateTime;
            public String RedirectUrl;
            public int SkipTime;
        }
    }
}
