package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 修改昵称VO
 */
public class UpdateNIckNameVO extends JsonObjectResponse<UpdateNIckNameVO> {
}
