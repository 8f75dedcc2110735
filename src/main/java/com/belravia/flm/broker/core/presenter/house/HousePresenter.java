/*
 * Requests one project by id, placing the id directly in the path, and passes the details to the
 * caller without showing any loading.
 */
package com.belravia.flm.broker.core.presenter.house;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;

/**
 * One project's details.
 */
public class HousePresenter extends BasePresenter {

    public void getProjectDetails(ResultCallback<ProjectDetailsVO> callback, String projectId) {
        get("api/Projects/" + projectId, null, ProjectDetailsVO.class, callback);
    }
}
