package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 推荐返回数据模型
 */
public class RecommandResultVO extends JsonObjectResponse<RecommandResultVO> {

    /**
     * ReferralID : 0f9e1024848042ff9e67449cfac10e7b
     */

    public String ReferralID;
}
