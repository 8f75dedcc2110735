package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 阅读消息VO
 */
public class ReadMessageVO extends JsonObjectResponse<ReadMessageVO> {
}
