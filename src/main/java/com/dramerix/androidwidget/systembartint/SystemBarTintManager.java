/*
 * Holds an activity and an on/off switch. setStatusBarTintResource paints the status bar only when
 * the switch was turned on beforehand and the device runs Android 5.0 or later. Otherwise it does
 * nothing.
 */
package com.dramerix.androidwidget.systembartint;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Tints the status bar of an activity (Android 5.0 and later).
 */
public class SystemBarTintManager {

    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (!enabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        // The window has to draw the system bar backgrounds for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
