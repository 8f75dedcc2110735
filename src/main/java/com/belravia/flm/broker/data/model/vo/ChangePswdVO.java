/*
 * Returns a token block after a password change, holding PascalCase token fields and a nested Json
 * copy that uses the raw snake_case token keys.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

public class ChangePswdVO extends JsonObjectResponse<ChangePswdVO> {

    public TokenBean Token;

    public static class TokenBean {
        public String AccessToken;
        public String TokenType;
        public int ExpiresIn;
        public String RefreshToken;
        /**
         * Fields typed Object accept any value and must be cast or inspected before use.
         */
        public Object Error;
        public int ErrorType;
        public Object ErrorDescription;
        public JsonBean Json;
        public Object HttpErrorReason;
        public int HttpStatusCode;
        public Object IdentityToken;
        public boolean IsError;
        public String Raw;
        public Object Exception;

        public static class JsonBean {
            /**
             * These lowercase names must match the incoming keys exactly, since no SerializedName
             * annotation maps them.
             */
            public String access_token;
            public String token_type;
            public int expires_in;
            public String refresh_token;
        }
    }
}
