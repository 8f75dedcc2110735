/*
 * Keeps ApiConfig.debugMode and the environment preferences file in step: switchEnvironment sets
 * both, and restore copies the saved flag back at start.
 */
package com.belravia.flm.broker.common.store;

import android.content.Context;

import com.belravia.flm.broker.data.api.config.ApiConfig;

/**
 * Switches the backend between the production host and the development host, and remembers the
 * choice.
 */
public class EnvironmentSwitcher {

    public static void switchEnvironment(Context context, boolean debugMode) {
        ApiConfig.debugMode = debugMode;
        // The in-memory flag takes effect at once; apply writes the file in the background.
        context.getSharedPreferences("environment", Context.MODE_PRIVATE).edit().putBoolean("debugMode", debugMode).apply();
    }

    /** Applies the remembered choice (at start). */
    public static void restore(Context context) {
        // With nothing saved, the current debugMode is kept.
        ApiConfig.debugMode = context.getSharedPreferences("environment", Context.MODE_PRIVATE).getBoolean("debugMode", ApiConfig.debugMode);
    }
}
