// Stand-in for the older backend client's Endpoint (com.aizatao.api, not served): its session id and cookie.
package com.aizatao.api.host;

public class Endpoint {
    public static String SessionId;

    public static void initCookie() {
        // The stand-in keeps no cookie, so there is none to clear.
    }
}
