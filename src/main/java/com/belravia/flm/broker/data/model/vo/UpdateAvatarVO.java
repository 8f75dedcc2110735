package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 修改头像VO数据类
 */
public class UpdateAvatarVO extends JsonObjectResponse<UpdateAvatarVO> {
}
