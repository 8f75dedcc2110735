/*
 * Reads a paged list from the JSON key data, whose total and rows keys fill Data; getListData
 * hands back just the rows.
 */
package com.belravia.flm.broker.data.model.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describe: JSON响应基类，JSON分页类型
 */
public class JsonPageResponse<T> extends JsonResponse {

    @SerializedName("data")
    public Data<T> datas;

    /**
     * Returns null, not an empty list, when no data object arrived; rows itself may also be null.
     */
    public List<T> getListData() {
        if (null != datas) {
            return datas.rows;
        } else {
            return null;
        }
    }

    public static class Data<T> {
        @SerializedName("total")
        public int total;
        @SerializedName("rows")
        public List<T> rows;
    }

}
