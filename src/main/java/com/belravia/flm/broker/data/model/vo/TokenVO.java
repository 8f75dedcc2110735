/*
 * Token answer fields named exactly as the OAuth 2.0 token response names them.
 */
package com.belravia.flm.broker.data.model.vo;

/**
 * @describe OAuth 2.0 令牌
 */
public class TokenVO {
    public String access_token;
    public String token_type;
    /** Seconds. */
    public int expires_in;
    public String refresh_token;
}
