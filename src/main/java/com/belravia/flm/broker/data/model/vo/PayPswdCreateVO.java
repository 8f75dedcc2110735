package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * Describe: 设置 修改 支付密码
 */

public class PayPswdCreateVO extends JsonObjectResponse<PayPswdCreateVO> {
}
