/*
 * Carries a single int Count, which is 0 when the key is absent.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

public class MessageCountVO extends JsonObjectResponse<MessageCountVO> {
    public int Count;
}
