/*
 * The banner answer as plain public fields: a bare Items list, each item with cover and redirect
 * links and a start and end kept as unparsed strings.
 */
package com.belravia.flm.broker.data.model.vo;

import java.util.List;

/**
 * Describe:首页banner（无信封，直接是Items）
 */
public class HomeBannerVO {

    public List<ItemsBean> Items;

    /**
     * The dates are ISO 8601 with a zone, e.g. "2020-01-01T00:00:00+08:00".
     */
    public static class ItemsBean {
        public String CoverUrl;
        public String RedirectUrl;
        public String StartDateTime;
        public String EndDateTime;
    }
}
