/*
 * Posts the user's feedback text to the feedbacks endpoint as a one-entry body keyed Content, and
 * passes the parsed reply to the caller's callback.
 */
package com.belravia.flm.broker.mvp.presenter.profile;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.FeedbackVO;

import java.util.Collections;

/**
 * 意见反馈
 */
public class FeedbackPresenter extends BasePresenter {

    public void submitFeedback(ResultCallback<FeedbackVO> callback, String content) {
        post("api/Feedbacks", Collections.singletonMap("Content", content), FeedbackVO.class, callback);
    }
}
