/*
 * Rewrites the activity's DisplayMetrics in place so that the shorter screen side measures 360dp.
 */
package com.dramerix.androidwidget.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the activity's density so that the screen is 360dp wide, as designed.
 */
public class MyLayoutAdapter {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH_DP;
        // Keeps the user's font scale. E.g. a 1080px side gives density 3. An original density of
        // 2.75 with a 1.1 font scale (scaledDensity 3.025) then gives a scaledDensity of 3.3.
        dm.scaledDensity = dm.scaledDensity * density / dm.density;
        dm.density = density;
        dm.densityDpi = (int) (160 * density);
    }
}
