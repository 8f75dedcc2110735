/*
 * Loads the home screen data: banners, the filter sections of a city and pages of projects.
 * toFilterJson turns the sections, with the user's marked choices, into the JSONArray that
 * getProjects then sends. The two are used in that order.
 */
package com.belravia.flm.broker.core.net.presenter;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.HomeBannerVO;
import com.belravia.flm.broker.data.model.vo.HomeProjectVO;
import com.belravia.flm.broker.data.model.vo.ProjectFilterVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen: the projects of a city under a filter, page by page, the banners and the
 * filter sections.
 */
public class HomePresenter extends BasePresenter {

    /** The view shows its spinner until the page arrives. */
    public void getProjects(final ResultCallback<HomeProjectVO> callback, String city, JSONArray filter, int page, int pageSize) {
        view.showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("City", city);
        // The filter goes as its JSON text inside the body, not as a nested object; an empty array
        // is sent as "[]".
        body.put("Filters", filter.toString());
        // Paging rides in the URL query while the city and filters go in the POST body.
        post("api/Projects/Search?page=" + page + "&pageSize=" + pageSize, body, HomeProjectVO.class, new ResultCallback<HomeProjectVO>() {
            @Override
            public void onSuccess(HomeProjectVO data) {
                view.hideLoading();
                callback.onSuccess(data);
            }
        });
    }

    public void getBanners(ResultCallback<HomeBannerVO> callback) {
        get("api/Banners", null, HomeBannerVO.class, callback);
    }

    public void getFilterSections(ResultCallback<ProjectFilterVO> callback, String city) {
        get("api/Projects/Filters", Collections.singletonMap("city", city), ProjectFilterVO.class, callback);
    }

    /** The selected values as the server takes them: [{Name: section, Values: [value...]}], chosen sections only. */
    public JSONArray toFilterJson(List<ProjectFilterVO.SectionsBean> sections) {
        JSONArray filter = new JSONArray();
        for (ProjectFilterVO.SectionsBean section : sections) {
            JSONArray values = new JSONArray();
            for (ProjectFilterVO.SectionsBean.ValuesBean value : section.Values)
                if (value.selected)
                    values.put(value.Value);
            // A section with nothing selected is left out rather than sent with an empty list. For
            // example, section A with one of two values chosen and section B with none give
            // [{"Name":"A","Values":["x"]}].
            if (values.length() > 0) {
                try {
                    filter.put(new JSONObject().put("Name", section.Name).put("Values", values));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return filter;
    }
}
