package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 获得短信验证码
 */
public class RegisterCodeVO extends JsonObjectResponse<RegisterVO> {
}
