/*
 * Singleton that derives the login state from TokenStore alone: a stored access token means signed
 * in. logout clears the token, then the stored user info, and only then posts TARGET_LOGIN_OUT
 * with true, so listeners already see the signed-out state when they react.
 */
package com.belravia.flm.broker.common.account;

import android.content.Context;

import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;

/**
 * The login state: signed in while a token is stored.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public boolean isLogin(Context context) {
        return TokenStore.getAccessToken(context) != null;
    }

    /** Forgets the token and the user, and tells the open screens (TARGET_LOGIN_OUT). */
    public void logout(Context context) {
        TokenStore.clear(context);
        UserInfoStore.clear(context);
        // Delivered on the calling thread to every subscriber of the tag.
        EventBus.getInstance().post(EventTarget.TARGET_LOGIN_OUT, true);
    }
}
