/*
 * Wraps the private settings preferences file. Each setter writes one key with apply(): the disk
 * write is asynchronous, but later reads see the new value at once. Each getter returns its
 * default when the key is absent.
 */
package com.belravia.flm.broker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings kept between runs.
 */
public class SharedUtil {

    private final SharedPreferences prefs;

    public SharedUtil(Context context) {
        prefs = context.getSharedPreferences(Constant.SHARED_PREFERENCE_SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public void setSavePassword(boolean save) {
        prefs.edit().putBoolean("SavePassword", save).apply();
    }

    public boolean getIsSavePassword() {
        return prefs.getBoolean("SavePassword", false);
    }

    public void setUserNickName(String nickName) {
        prefs.edit().putString("UserNickName", nickName).apply();
    }

    public void setUserHeadPicture(String url) {
        prefs.edit().putString("UserHeadPicture", url).apply();
    }

    public void setLastLoginCookie(String cookie) {
        prefs.edit().putString("LastLoginCookie", cookie).apply();
    }

    public String getLastLoginCookie() {
        // Returns null when no login cookie was stored, which BaseService treats as nothing to
        // restore.
        return prefs.getString("LastLoginCookie", null);
    }
}
