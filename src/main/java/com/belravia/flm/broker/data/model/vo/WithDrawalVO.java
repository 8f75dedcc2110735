package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 提现申请
 */
public class WithDrawalVO extends JsonObjectResponse<WithDrawalVO> {
}
