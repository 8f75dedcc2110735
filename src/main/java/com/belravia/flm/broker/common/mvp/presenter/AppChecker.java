/*
 * Checks whether another app is installed by asking the package manager for its launch intent.
 */
package com.belravia.flm.broker.common.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;

/**
 * Which other apps are on the device (the map apps that can navigate).
 */
public class AppChecker extends BasePresenter {

    public AppChecker(Context context) {
        super(context);
    }

    /** Installed and startable, as NavigationPopupWindow lists them. */
    public boolean isAppInstalled(String packageName) {
        // A package with no launch intent counts as not installed.
        return context().getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
