/*
 * Runs the Cordova-based MainActivity against a local BrokerServer and checks its start page and
 * its app version check. LoginHelper.mVersion is static state that outlives a test, so it is
 * cleared before each one and start() polls until the version check has filled it again. The
 * update test raises the version number in the server's JSON state before starting, then follows
 * the offer dialog, the forced download dialog and the install intent.
 */
package com.belravia.flm.broker.legacy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belravia.flm.broker.MainActivity;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.utils.helper.LoginHelper;
import com.dramerix.androidwidget.version.AppUpdateDialog;
import com.dramerix.androidwidget.version.ForceUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CordovaScreenTest {

    /**
     * A fresh server for each test; the version check reads the JSON in its state().
     */
    private BrokerServer server;

    @Before
    public void backend() {
        server = Backend.start();
        // Cleared so that start() waits for this test's own version check and not a value left by
        // an earlier test.
        LoginHelper.mVersion = null;
    }

    /**
     * Depth-first search of the view tree for the first WebView; returns null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView)
            return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Starts the Cordova screen and waits for its version check. */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginHelper.mVersion != null;
            }
        });
        return main;
    }

    @Test
    public void itLoadsItsStartPageAndOffersNoUpdateForTheSameVersion() {
        MainActivity main = start();
        // The page the activity's web view last loaded.
        assertEquals("https://localhost/index.html", shadowOf(webView(main.getWindow().getDecorView())).getLastLoadedUrl());
        // The served version number, 1, matches the app's own, so no dialog is shown.
        assertEquals(1, LoginHelper.mVersion.Number);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForInstall() {
        // Raising the served number to 2 makes the server's version newer than the app's.
        server.state().getAsJsonObject("App").addProperty("number", 2);
        Activity main = start();
        AppUpdateDialog offer = (AppUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The right-hand button accepts the offer, which replaces the dialog with a
        // ForceUpdateDialog for the download.
        offer.findViewById(R.id.dialog_my_custom_tv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
        final File apk = new File(main.getExternalFilesDir(null), "FlmManager/consumer/download/FlmManager.apk");
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The download is done when the file has reached its full 4096 bytes and the
                // forced dialog has been replaced by another one.
                return apk.length() == 4096 && ShadowDialog.getLatestDialog() != null
                        && !(ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
            }
        });
        // Runs the main-thread work still queued, so the install intent has been started before it
        // is read.
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
