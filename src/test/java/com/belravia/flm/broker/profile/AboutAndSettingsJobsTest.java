/*
 * Drives the feedback, about-us, settings, about-page and account-bind screens under Robolectric
 * against the fake backend that ProfileScreens starts before each test. Each test starts a screen
 * through start, clicks views through click so the backend answers at once, then checks the latest
 * toast, the backend's stored state, the next started intent or a view's flags. The
 * call-permission test answers the runtime permission request itself through answer, so a request
 * intent must be waiting before answer is called. The settings test also builds its own
 * MainActivity controller, which it must destroy itself because start does not track it.
 */
package com.belravia.flm.broker.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.account.ProtocalActivity;
import com.belravia.flm.broker.view.activity.profile.AboutActivity;
import com.belravia.flm.broker.view.activity.profile.AboutUsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountBindActivity;
import com.belravia.flm.broker.view.activity.profile.FeedbackActivity;
import com.belravia.flm.broker.view.activity.profile.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 16: feedback, about us (call, agreement), settings, the about page, account bind. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingsJobsTest extends ProfileScreens {

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedbackActivity screen = start(FeedbackActivity.class, null);
        assertEquals("意见反馈", text(screen, R.id.tvTitle));
        // Sending with the field still empty must toast and leave the backend's Feedbacks array at
        // size zero, which shows that no request was posted.
        click(screen, R.id.tv_right);
        assertEquals("请填写您的宝贵意见", toast());
        assertEquals(0, server.state().getAsJsonArray("Feedbacks").size());
        // type sets the text straight on the field, with no key events.
        type(screen.getWindow().getDecorView(), R.id.edt_content, "希望增加夜间模式");
        click(screen, R.id.tv_right);
        assertEquals("感谢您的反馈！", toast());
        // The first stored feedback's Content must equal the typed text, which shows that the
        // request carries it; the screen then finishes.
        assertEquals("希望增加夜间模式", server.state().getAsJsonArray("Feedbacks").get(0).getAsJsonObject().get("Content").getAsString());
        assertTrue(screen.isFinishing());
    }

    /** Answers the screen's permission request as the user would, in the system's dialog. */
    private void answer(Activity screen, boolean grant) {
        // The permission request arrives as a started-activity intent; opened consumes it, so
        // answer can serve only one request each time it is called.
        Intent request = opened();
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // Granting on the shadow application makes the screen's later permission checks pass; on a
        // denial nothing is granted, so the next click asks again.
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result reuses the platform's extra keys for names and results, with one result per
        // the single asked permission, so the screen's permission-result handling runs as it would
        // after the system dialog.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void aboutUsCallsTheServiceNumberOnceAllowedAndShowsTheAgreement() {
        AboutUsActivity screen = start(AboutUsActivity.class, null);
        assertEquals("当前版本：1.0.0", text(screen, R.id.tv_version));
        click(screen, R.id.ll_contact_us);
        // On a denial the screen must toast and start nothing, so the next started intent is null.
        answer(screen, false);
        assertEquals("请申请电话权限", toast());
        assertNull(opened());
        click(screen, R.id.ll_contact_us);
        // After granting, the same click yields an ACTION_DIAL intent whose data is the service
        // tel URI.
        answer(screen, true);
        Intent dial = opened();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
        click(screen, R.id.ll_protocol);
        opened(ProtocalActivity.class);
    }

    @Test
    public void settingsCallOpenAboutAndAccountBindAndSignOut() {
        // The permission is granted up front, so ll_customer dials without a request intent queued
        // ahead of the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Built directly rather than through start, so closeScreens never touches it; the test
        // destroys it at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity screen = start(SettingActivity.class, null);
        // Pausing and stopping leaves main in the background, as it is under the settings screen;
        // sign-out must still finish it.
        main.pause().stop();    // covered by the settings
        assertEquals("1.0.0", text(screen, R.id.tv_version));
        click(screen, R.id.ll_customer);
        assertEquals(Uri.parse("tel:400-000-0000"), opened().getData());
        click(screen, R.id.ll_about);
        opened(AboutActivity.class);
        click(screen, R.id.ll_account_bind);
        opened(AccountBindActivity.class);

        // Sign-out first shows a confirm dialog; only its confirm view clears the access token,
        // finishes both screens and opens login.
        click(screen, R.id.btn_sign_out);
        click(dialog().getWindow().getDecorView(), R.id.tv_dialog_confirm);
        assertNull(TokenStore.getAccessToken(screen));
        assertTrue(main.get().isFinishing());
        assertTrue(screen.isFinishing());
        opened(LoginActivity.class);
        main.destroy();
    }

    @Test
    public void theAboutPageLoadsTheHostsIndex() {
        WebView web = start(AboutActivity.class, null).findViewById(R.id.webView);
        // The page URL is the backend's base URL with App/index.html appended, so the page is
        // served by the fake server.
        assertEquals(server.url() + "App/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void accountBindToggles() {
        AccountBindActivity bind = start(AccountBindActivity.class, null);
        View account = bind.findViewById(R.id.tv_bind_account);
        // The account row starts selected, and each click flips the selection.
        assertTrue(account.isSelected());
        click(bind, R.id.tv_bind_account);
        assertFalse(account.isSelected());
        click(bind, R.id.tv_bind_account);
        assertTrue(account.isSelected());
    }
}
