/*
 * Works on two parallel lists of filter sections: the live choices shown in the popup, and a copy
 * of the last applied ones. resetSections clears every value's selected flag. syncSections copies
 * each differing flag into the copy and raises the static filterChanged flag.
 */
package com.belravia.flm.broker.view.adapter;

import com.belravia.flm.broker.data.model.vo.ProjectFilterVO;

import java.util.List;

/**
 * The choices of the filter popup: reset, and compared with the copy of the last applied ones.
 */
public class FilterHelper {

    /** Set when syncSections finds the choices changed; the home screen clears it. */
    public static boolean filterChanged;

    public static void resetSections(List<ProjectFilterVO.SectionsBean> sections) {
        for (ProjectFilterVO.SectionsBean section : sections)
            for (ProjectFilterVO.SectionsBean.ValuesBean value : section.Values)
                value.selected = false;
    }

    /** Notes whether the choices differ from the copy, then makes the copy hold them. */
    public static void syncSections(List<ProjectFilterVO.SectionsBean> sections, List<ProjectFilterVO.SectionsBean> copy) {
        // Sections and values are matched by index, stopping at the shorter list, so extra entries
        // on either side are ignored. syncSections never sets filterChanged back to false.
        for (int i = 0; i < sections.size() && i < copy.size(); i++) {
            List<ProjectFilterVO.SectionsBean.ValuesBean> values = sections.get(i).Values;
            List<ProjectFilterVO.SectionsBean.ValuesBean> copies = copy.get(i).Values;
            for (int j = 0; j < values.size() && j < copies.size(); j++) {
                if (values.get(j).selected != copies.get(j).selected) {
                    filterChanged = true;
                    copies.get(j).selected = values.get(j).selected;
                }
            }
        }
    }
}
