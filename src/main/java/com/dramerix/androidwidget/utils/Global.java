/*
 * Static helpers over system services. One tells whether a connected active network exists,
 * another whether a service with a given class name is running, and a third returns the context's
 * package name.
 */
package com.dramerix.androidwidget.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {

    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkService(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The name must equal the component's class name exactly, so it must be the fully
        // qualified name.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className))
                return true;
        }
        return false;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
