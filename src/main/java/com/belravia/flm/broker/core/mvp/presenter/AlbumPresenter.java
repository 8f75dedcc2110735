/*
 * Fetches a house's photos from api/Houses/{id}/Photos, and keeps the selection of a tab list to a
 * single entry.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.HousePhotoVO;
import com.belravia.flm.broker.data.model.vo.TabVO;

import java.util.List;

/**
 * A house's photo album and its tag tabs.
 */
public class AlbumPresenter extends BasePresenter {

    public void fetchPhotos(ResultCallback<HousePhotoVO> callback, String houseId) {
        get("api/Houses/" + houseId + "/Photos", null, HousePhotoVO.class, callback);
    }

    /** Selects the tab at index, and only that one. */
    public void markSelected(List<TabVO> tabs, int index) {
        // An index outside 0 to size-1, for example -1, leaves every tab unselected.
        for (int i = 0; i < tabs.size(); i++)
            tabs.get(i).selected = i == index;
    }
}
