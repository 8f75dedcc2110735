/*
 * Keeps the OAuth access token, its type and the refresh token in the private token preferences
 * file. BasePresenter reads getAuthorization for every request, and LoginManager treats any stored
 * access token as signed in. clear removes all three together.
 */
package com.belravia.flm.broker.common.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravia.flm.broker.data.model.vo.TokenVO;

/**
 * The signed-in user's OAuth token.
 */
public class TokenStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    public static void saveToken(Context context, TokenVO token) {
        // Copies the three fields from the login answer.
        saveToken(context, token.access_token, token.token_type, token.refresh_token);
    }

    public static void saveToken(Context context, String accessToken, String tokenType, String refreshToken) {
        prefs(context).edit().putString("access_token", accessToken).putString("token_type", tokenType)
                .putString("refresh_token", refreshToken).apply();
    }

    public static String getAccessToken(Context context) {
        return prefs(context).getString("access_token", null);
    }

    /** The Authorization header's value, or null when signed out. */
    public static String getAuthorization(Context context) {
        String token = getAccessToken(context);
        // A missing token type falls back to Bearer; for example, a stored token abc with no type
        // gives "Bearer abc".
        return token == null ? null : prefs(context).getString("token_type", "Bearer") + " " + token;
    }

    public static void clear(Context context) {
        // Removes every key in the token file, not just the three written here.
        prefs(context).edit().clear().apply();
    }
}
