/*
 * Two GET requests through BasePresenter's get. Photos for several room types send the ids joined
 * into one comma-separated ids parameter, so ["a","b"] becomes ids=a,b. Tags for one room type put
 * its id in the path.
 */
package com.belravia.flm.broker.api.http.repository;

import android.text.TextUtils;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.HouseRoomTypeListVO;
import com.belravia.flm.broker.data.model.vo.HouseRoomTypeTagVO;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Room types: their photos with their data, and their tags.
 */
public class RoomTypeRepository extends BasePresenter {

    /** One photo per room type, in the order of ids. */
    public void getRoomTypeList(ResultCallback<HouseRoomTypeListVO> callback, ArrayList<String> ids) {
        get("api/RoomTypes/Photos", Collections.singletonMap("ids", TextUtils.join(",", ids)), HouseRoomTypeListVO.class, callback);
    }

    /**
     * The id becomes a path segment as it is, and the null query map means no query string is
     * sent.
     */
    public void getRoomTypeTags(ResultCallback<HouseRoomTypeTagVO> callback, String roomTypeId) {
        get("api/RoomTypes/" + roomTypeId + "/Tags", null, HouseRoomTypeTagVO.class, callback);
    }
}
