/*
 * Debug logging under one tag; a null message is logged as "null".
 */
package com.belravia.flm.broker.view.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "broker";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
