/*
 * Debounces clicks through one static timestamp shared by every caller. A click on any button
 * therefore counts against the last click on any other.
 */
package com.dramerix.androidwidget.utils;

import android.os.SystemClock;

public class ButtonUtil {

    private static long lastClickTime;

    /** True for a second click within half a second of the last one. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
