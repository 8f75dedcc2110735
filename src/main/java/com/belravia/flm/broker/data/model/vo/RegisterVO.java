/*
 * Holds the registration response: the user's UserId plus a TokenBean that carries one token
 * result three times, as typed fields, as the snake_case JsonBean and as the Raw text. Callers
 * read the fields directly.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

/**
 * @describe 注册返回类
 */
public class RegisterVO extends JsonObjectResponse<RegisterVO> {

    /**
     * Token : {"Json":{"access_token":"<ACCESS_TOKEN>","expires_in":86400,"token_type":"Bearer","refresh_token":"<REFRESH_TOKEN>"},"IsError":false,"Error":null,"Exception":null,"HttpErrorReason":null,"AccessToken":"<ACCESS_TOKEN>","IdentityToken":null,"RefreshToken":"<REFRESH_TOKEN>","ExpiresIn":86400,"TokenType":"Bearer","ErrorType":0,"ErrorDescription":null,"Raw":"{\"access_token\":\"<ACCESS_TOKEN>\",\"expires_in\":86400,\"token_type\":\"Bearer\",\"refresh_token\":\"<REFRESH_TOKEN>\"}","HttpStatusCode":0}
     * UserId : 1d6f1420746c47eb99351333006ce4f3
     */

    public TokenBean Token;
    public String UserId;


    /**
     * AccessToken, RefreshToken, ExpiresIn and TokenType repeat the values held in Json, and
     * nothing here keeps the two copies in step. The error fields are typed Object and are null in
     * the sample.
     */
    public static class TokenBean {

        public JsonBean Json;
        public boolean IsError;
        public Object Error;
        public Object Exception;
        public Object HttpErrorReason;
        public String AccessToken;
        public Object IdentityToken;
        public String RefreshToken;
        public int ExpiresIn;
        public String TokenType;
        public int ErrorType;
        public Object ErrorDescription;
        /**
         * Holds the token response as unparsed JSON text, the same content that Json holds as
         * separate fields.
         */
        public String Raw;
        public int HttpStatusCode;


        public static class JsonBean {
            /**
             * access_token : <ACCESS_TOKEN>
             * expires_in : 86400
             * token_type : Bearer
             * refresh_token : <REFRESH_TOKEN>
             */


            public String access_token;
            /**
             * In OAuth 2.0 token responses this lifetime is given in seconds, so the sample value
             * 86400 is 24 hours.
             */
            public int expires_in;
            public String token_type;
            public String refresh_token;

        }

    }


}
