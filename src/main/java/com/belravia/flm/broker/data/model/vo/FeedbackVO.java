/*
 * Carries a single FeedbackID string in its Result.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

public class FeedbackVO extends JsonObjectResponse<FeedbackVO> {
    public String FeedbackID;
}
