/*
 * Drives the app's start-up and main screen against a local BrokerServer started for each test:
 * the splash's choice of guide or main screen, the four tabs, deep links, the double back-press
 * exit and self-update. Backend.signIn stores a login before a main screen is built,
 * Backend.settle and Backend.await wait for background work, and ShadowLooper advances the main
 * looper's clock past delayed steps. The update helper keeps the splash it built in a field, so a
 * test can read the intents the splash started after the dialog has finished.
 */
package com.belravia.flm.broker.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.SplashActivity;
import com.belravia.flm.broker.view.activity.WelcomeActivity;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.activity.home.ProjectDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsItemActivity;
import com.belravia.flm.broker.view.activity.profile.CommissionDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordItemActivity;
import com.belravia.flm.broker.view.fragment.customer.CustomerFragment;
import com.belravia.flm.broker.view.fragment.home.HomeFragment;
import com.belravia.flm.broker.view.fragment.profile.ProfileFragment;
import com.belravia.flm.broker.view.fragment.promotion.PromotionFragment;
import com.belravia.flm.broker.view.util.FileUtils;
import com.belravia.flm.broker.view.widget.dialog.UpdateDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {

    /**
     * A fresh server for each test; edits to its state() JSON change what the app is served.
     */
    private BrokerServer server;

    @Before
    public void backend() {
        server = Backend.start();
    }

    /** Launches the splash as the launcher does and returns the screen it opens after the cover. */
    private Intent launch() {
        // Runs the splash, lets the backend settle, then advances the clock six seconds to get
        // past the cover; the splash must then be finishing, and the screen it started is
        // returned.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.settle();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theFirstStartShowsTheGuideAndLaterStartsTheMainScreen() {
        // Called twice in one test: the first launch opens the guide and the second opens the main
        // screen, so something kept between the two launches records that the guide was shown.
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * Returns the first fragment in the content container that is not hidden, or null when there
     * is none.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment.getId() == R.id.fl_contain && !fragment.isHidden())
                return fragment;
        return null;
    }

    private static void click(Activity activity, int id) {
        // Advances the clock 100 ms before the click, then runs whatever the click queued.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFourTabsShowTheirScreensAndTheProfileAsksForALoginWhenSignedOut() {
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment);
        // Tabs are clicked through different views, such as a layout, a text and an icon, and each
        // of them switches the tab.
        click(main, R.id.ll_customer);
        assertTrue(shown(main) instanceof CustomerFragment);
        click(main, R.id.tv_promotion);
        assertTrue(shown(main) instanceof PromotionFragment);
        click(main, R.id.iv_person_center);
        assertTrue(shown(main) instanceof ProfileFragment);
        // The selected state follows the tab: the profile label is selected and the home label is
        // not.
        assertTrue(main.findViewById(R.id.tv_person_center).isSelected() && !main.findViewById(R.id.tv_home).isSelected());
        click(main, R.id.ll_home);
        assertTrue(shown(main) instanceof HomeFragment);

        // Clearing the token preferences signs the user out, so the profile tab now stays on home
        // and starts the login screen instead.
        main.getSharedPreferences("token", 0).edit().clear().commit();
        click(main, R.id.tv_person_center);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLinkHostOpensItsScreen() {
        Backend.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Each row holds the link's host and path, the screen it must open, and an extra key with
        // its expected value, or nulls when no extra is checked. CommissionsList with Auditing
        // gives Type 1 and without it gives 0, both as integers, while CustomerDetail/c01/r02
        // passes its last segment as ReferralID.
        Object[][] links = {
                {"WithdrawRecordList", WithdrawalRecordActivity.class, null, null},
                {"WithdrawRecordItem/5", WithdrawalRecordItemActivity.class, "Id", "5"},
                {"AccountFlowsList", AccountDetailsActivity.class, null, null},
                {"AccountFlowsItem/3", AccountDetailsItemActivity.class, "Id", "3"},
                {"CommissionsList/Auditing", CommissionDetailsActivity.class, "Type", 1},
                {"CommissionsList", CommissionDetailsActivity.class, "Type", 0},
                {"CustomerDetail/c01/r02", CustomerInfoActivity.class, "ReferralID", "r02"},
                {"ProjectItem/p01", ProjectDetailsActivity.class, "houseId", "p01"}};
        for (Object[] link : links) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://" + link[0])));
            ShadowLooper.idleMainLooper();
            Intent opened = shadowOf(main).getNextStartedActivity();
            // The link text is the assertion message, so a failure names its row.
            assertEquals(link[0].toString(), ((Class<?>) link[1]).getName(), opened.getComponent().getClassName());
            if (link[2] != null)
                assertEquals(link[0].toString(), link[3], opened.getExtras().get((String) link[2]));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // MissionList starts no screen; it switches the main screen to the promotion tab.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://MissionList")));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof PromotionFragment);
    }

    @Test
    public void aLinkThatStartsTheMainScreenKeepsItsTab() {
        Backend.signIn();
        // Here the link arrives in the launching intent and not through newIntent, and the tab it
        // names is still the one shown and selected after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("flmbroker://CustomerList/Visited"))).setup().get();
        assertTrue(shown(main) instanceof CustomerFragment);
        assertTrue(main.findViewById(R.id.tv_my_customer).isSelected() && !main.findViewById(R.id.tv_home).isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same event is sent twice with no clock advance between, so the second press falls
        // inside the two-second window and finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Starts with a newer version published, and taps the update dialog's button. */
    private Activity splash;

    /**
     * Publishes version 9.0.0, and a hash when one is given, builds the splash, expects an update
     * dialog and taps its update button, then waits until the progress bar is full and the button
     * is clickable again.
     */
    private UpdateDialog update(String hash) {
        JsonObject app = server.state().getAsJsonObject("App");
        app.addProperty("version", "9.0.0");
        if (hash != null)
            app.addProperty("hash", hash);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.settle();
        final UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_update).performClick();
        // done when the bar is full and the button is back, after the install or the refusal
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper 200 ms, so the download's posted progress
                // updates run.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return ((ProgressBar) dialog.findViewById(R.id.pb_download)).getProgress() == 100
                        && dialog.findViewById(R.id.tv_update).isClickable();
            }
        });
        return dialog;
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalledOnlyWhenItsHashMatches() {
        UpdateDialog dialog = update(null);
        // The file name is built from the published version, 9.0.0 giving update9.0.0.apk, inside
        // the download directory.
        File apk = new File(FileUtils.getDownloadDir(dialog.getContext()), "update9.0.0.apk");
        assertTrue(apk.exists());
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Deleted so the second run has to download again, and the check that the file is gone
        // reflects that run.
        apk.delete();
        // A hash that the download does not match: the app shows an error toast, removes the file
        // and leaves the button clickable for another try.
        dialog = update("0123456789abcdef0123456789abcdef");
        assertEquals("下载升级包遇到了一些错误，请重新下载", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtils.getDownloadDir(dialog.getContext()), "update9.0.0.apk").exists());
        assertTrue(dialog.findViewById(R.id.tv_update).isClickable());
    }
}
