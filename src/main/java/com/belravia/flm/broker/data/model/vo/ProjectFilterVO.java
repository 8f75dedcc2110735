/*
 * The filter answer: named sections, each holding name and value pairs plus a local selected flag.
 * clone copies a section down to its values, and HomePresenter.toFilterJson later reads those
 * flags.
 */
package com.belravia.flm.broker.data.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:首页楼盘筛选项（无信封，直接是Sections）
 */
public class ProjectFilterVO {

    public List<SectionsBean> Sections;

    public static class SectionsBean {
        public String Name;
        public List<ValuesBean> Values;

        /** A copy with its own values, so selecting in one leaves the other as it was. */
        @Override
        public Object clone() {
            // A new object is built instead of calling super.clone(): the class does not implement
            // Cloneable, and a shallow copy would share the value objects.
            SectionsBean copy = new SectionsBean();
            copy.Name = Name;
            copy.Values = new ArrayList<>();
            // Values must be non-null here. The copy gets a new list even when the source list is
            // empty.
            for (ValuesBean value : Values) {
                ValuesBean valueCopy = new ValuesBean();
                valueCopy.Name = value.Name;
                valueCopy.Value = value.Value;
                valueCopy.selected = value.selected;
                copy.Values.add(valueCopy);
            }
            return copy;
        }

        public static class ValuesBean {
            public String Name;
            public String Value;
            /** Chosen in the filter popup; not sent by the server. */
            public boolean selected;
        }
    }
}
