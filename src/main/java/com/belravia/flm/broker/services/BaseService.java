/*
 * Copies the login cookie kept in the shared settings into Endpoint's static SessionId. When no
 * cookie was stored (null), SessionId keeps whatever value it already had.
 */
package com.belravia.flm.broker.services;

import android.content.Context;

import com.aizatao.api.host.Endpoint;
import com.belravia.flm.broker.utils.SharedUtil;

public class BaseService {

    /** Restores the session of the last login, if one was kept. */
    public static void checkCookie(Context context) {
        String cookie = new SharedUtil(context).getLastLoginCookie();
        if (cookie != null)
            Endpoint.SessionId = cookie;
    }
}
