/*
 * Reports through IsRegisted whether a phone number is already registered; the flag stays false
 * when absent.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * Describe: 手机号是否注册过
 */

public class CheckUserPhoneVO extends JsonObjectResponse<CheckUserPhoneVO> {
    public boolean IsRegisted;
}
