/*
 * Saves and reads the chosen city name in the city preferences file.
 */
package com.belravia.flm.broker.core.location;

import android.content.Context;

/**
 * The city the user last chose.
 */
public class CityPrefs {

    public static void saveCity(Context context, String name) {
        // SharedPreferences treats a null name as a removal, so getCity falls back to the default
        // again.
        context.getSharedPreferences("city", Context.MODE_PRIVATE).edit().putString("name", name).apply();
    }

    /** Before any choice: 南昌, the home screen's own default city. */
    public static String getCity(Context context) {
        return context.getSharedPreferences("city", Context.MODE_PRIVATE).getString("name", "南昌");
    }
}
