package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * Describe: 发送支付密码验证码
 */

public class PayPswdVeryCodeVO extends JsonObjectResponse<PayPswdVeryCodeVO> {
}
