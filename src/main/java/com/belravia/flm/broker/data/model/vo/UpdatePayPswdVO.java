package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 修改支付密码数据类型
 */
public class UpdatePayPswdVO extends JsonObjectResponse<UpdatePayPswdVO> {
}
