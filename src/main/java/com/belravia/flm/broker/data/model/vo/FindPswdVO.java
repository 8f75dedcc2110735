/*
 * Unlike the other VOs here, Result is typed as the empty ResultBean, so only the status fields
 * carry information.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * Describe: 找回密码
 */

public class FindPswdVO extends JsonObjectResponse<FindPswdVO.ResultBean> {

    public static class ResultBean {
    }
}
