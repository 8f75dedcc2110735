package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * Describe:  绑定手机号第三方登录
 */

public class BindExternalLoginVO extends JsonObjectResponse<BindExternalLoginVO> {
}
