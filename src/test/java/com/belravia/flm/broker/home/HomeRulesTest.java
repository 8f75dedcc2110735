/*
 * Tests, under Robolectric, how FilterHelper compares the filter sections being edited with a
 * cloned copy of the applied ones, and how RoomTypeAdapter formats a room type's prices and size.
 * The section helper builds fixture sections; the first test flips selected flags on the originals
 * and reads the static FilterHelper.filterChanged flag after each syncSections call. Because that
 * flag is static and shared by every test in the run, it is cleared before use and again at the
 * end.
 */
package com.belravia.flm.broker.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.data.model.vo.ProjectFilterVO;
import com.belravia.flm.broker.view.adapter.FilterHelper;
import com.belravia.flm.broker.view.adapter.RoomTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the home area's adapters and FilterHelper carry. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Builds a section whose values each use the same string as both Name and Value, with none
     * selected.
     */
    private static ProjectFilterVO.SectionsBean section(String name, String... values) {
        ProjectFilterVO.SectionsBean section = new ProjectFilterVO.SectionsBean();
        section.Name = name;
        section.Values = new ArrayList<>();
        for (String v : values) {
            ProjectFilterVO.SectionsBean.ValuesBean value = new ProjectFilterVO.SectionsBean.ValuesBean();
            value.Name = value.Value = v;
            section.Values.add(value);
        }
        return section;
    }

    @Test
    public void theFilterNotesAChangeAgainstItsCopyAndResets() {
        List<ProjectFilterVO.SectionsBean> sections = Arrays.asList(section("区域", "东湖区", "西湖区"), section("特色", "学区房"));
        List<ProjectFilterVO.SectionsBean> copy = new ArrayList<>();
        for (ProjectFilterVO.SectionsBean s : sections)
            copy.add((ProjectFilterVO.SectionsBean) s.clone());
        FilterHelper.filterChanged = false;

        sections.get(1).Values.get(0).selected = true;
        assertFalse("the copy is its own", copy.get(1).Values.get(0).selected);
        // The sync notices that the original differs from the copy, raises the flag and copies the
        // selection over, as the next two assertions show.
        FilterHelper.syncSections(sections, copy);
        assertTrue(FilterHelper.filterChanged);
        assertTrue(copy.get(1).Values.get(0).selected);

        // A second sync with no new edits leaves the flag false, so sync raises it only on a real
        // difference.
        FilterHelper.filterChanged = false;
        FilterHelper.syncSections(sections, copy);
        assertFalse("nothing changed since", FilterHelper.filterChanged);

        // The copy still holds the choice applied at the first sync, so clearing every selection
        // with resetSections is a difference from it and counts as a change.
        sections.get(0).Values.get(1).selected = true;
        FilterHelper.resetSections(sections);
        for (ProjectFilterVO.SectionsBean s : sections)
            for (ProjectFilterVO.SectionsBean.ValuesBean v : s.Values)
                assertFalse(v.selected);
        FilterHelper.syncSections(sections, copy);
        assertTrue("a reset of an applied choice is a change", FilterHelper.filterChanged);
        // Restores the shared static flag for the other tests.
        FilterHelper.filterChanged = false;
    }

    @Test
    public void roomTypePricesInFenAreShownInYuan() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean roomType = new ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean();
        roomType.Name = "A户型";
        roomType.Room = "三室两厅两卫";
        roomType.BuildingSpace = 89.5;
        // Prices are in fen: 1550099 fen is 15500.99 yuan and shows as 15500, and 133500000 fen is
        // 1,335,000 yuan, 133.5 ten-thousands, and shows as 133; both drop the fraction instead of
        // rounding.
        roomType.Price = 1550099;
        roomType.Amount = 133500000;
        RoomTypeAdapter adapter = new RoomTypeAdapter(activity, Collections.singletonList(roomType));
        // A plain FrameLayout is enough as the parent, with view type 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("15500元/m²", ((TextView) holder.itemView.findViewById(R.id.tv_room_average_price)).getText().toString());
        assertEquals("约133万", ((TextView) holder.itemView.findViewById(R.id.tv_room_price)).getText().toString());
        // The room text and the area are joined by two spaces, and 89.5 keeps its single decimal.
        assertEquals("三室两厅两卫  89.5m²", ((TextView) holder.itemView.findViewById(R.id.tv_room_size)).getText().toString());
    }
}
