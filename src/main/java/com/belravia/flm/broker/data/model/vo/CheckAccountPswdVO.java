package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * Describe:校验提现密码
 */

public class CheckAccountPswdVO extends JsonObjectResponse<CheckAccountPswdVO> {
}
