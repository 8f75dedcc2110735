/*
 * Runs the register, find-password, agreement and change-password screens against a fresh backend
 * for each test. The flows type into fields and tap, then call Backend.settle for the requests.
 * They read the codes the server sent through lastCode and its stored users through Screens.user,
 * so the server's state shows whether a request reached it. The input-rule tests check that each
 * refused row shows its message and that nothing was sent.
 */
package com.belravia.flm.broker.account;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.account.FindPasswordActivity;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.account.ProtocalActivity;
import com.belravia.flm.broker.view.activity.account.RegisterActivity;
import com.belravia.flm.broker.view.activity.profile.ChangePswdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import server.BrokerServer;

import static com.belravia.flm.broker.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-11: register, find password, the user agreement, change password; and their input rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    private BrokerServer server;

    @Before
    public void backend() {
        server = Backend.start();
    }

    @Test
    public void registerCountsDownTheCodeButtonOpensTheAgreementOnceAndSignsTheNewAccountIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_register);
        // The register screen is built from the intent that the login screen queued, so it gets
        // the same extras.
        RegisterActivity register = start(RegisterActivity.class, next(RegisterActivity.class));
        type(register, R.id.etAccount, NEW);
        tap(register, R.id.tv_get_code);
        Backend.settle();
        assertEquals("验证码已发送", toast());
        TextView getCode = (TextView) register.findViewById(R.id.tv_get_code);
        assertFalse(getCode.isEnabled());
        // Right after the code is sent, the button is disabled and reads 60s. One second of
        // main-looper time takes it to 59s, so the countdown runs on that looper's clock.
        assertEquals("60s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());

        // a tap on the link runs the view's click and the span's
        tap(register, R.id.tv_protocol);
        TextView protocol = (TextView) register.findViewById(R.id.tv_protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        assertEquals(Arrays.asList("ProtocalActivity"), opened());

        // An extra digit on the sent code makes it wrong. The server refuses it with its own
        // message and creates no account.
        type(register, R.id.etVerifyCode, server.lastCode(NEW) + "0");
        type(register, R.id.etPasswd, "password1");
        tap(register, R.id.tv_register);
        Backend.settle();
        assertEquals("验证码错误", toast());
        type(register, R.id.etVerifyCode, server.lastCode(NEW));
        tap(register, R.id.tv_register);
        Backend.settle();
        // The account exists with the typed password only after the right code was given.
        assertEquals("password1", user(server, NEW).get("Password").getAsString());
        assertEquals(NEW, UserInfoStore.get(app()).phoneNumble);
        assertEquals(Arrays.asList("MainActivity"), opened());
        assertTrue(register.isFinishing());
        assertTrue("the login-success event closes the login screen", login.isFinishing());
    }

    @Test
    public void thePhoneCodeAndPasswordRulesStopTheRequestWithTheirMessages() {
        RegisterActivity register = start(RegisterActivity.class);
        // Each row holds a phone, a code, a password and the message. The checks run in that
        // order, so each row fills only the fields before the one it breaks.
        String[][] refused = {{"", "", "", text(R.string.empty_error_account)}, {"2380013800", "", "", text(R.string.vaild_phone)},
                {NEW, "", "", text(R.string.empty_error_valcode)}, {NEW, "123456", "", text(R.string.empty_error_password)},
                {NEW, "123456", "passwor", text(R.string.warn_pswd_length)}};
        for (int i = 0; i < refused.length; i++) {
            type(register, R.id.etAccount, refused[i][0]);
            type(register, R.id.etVerifyCode, refused[i][1]);
            type(register, R.id.etPasswd, refused[i][2]);
            tap(register, R.id.tv_register);
            assertEquals(refused[i][3], toast());
            // For the first two rows, where there is no usable phone, the code button stops with
            // the same message.
            if (i < 2) {
                tap(register, R.id.tv_get_code);
                assertEquals("the code needs the phone too", refused[i][3], toast());
            }
        }
        // Settling before the checks gives any stray request time to land. With no code sent and
        // no user made, every refusal happened on the device.
        Backend.settle();
        assertNull(server.lastCode(NEW));
        assertNull(user(server, NEW));
    }

    @Test
    public void findPasswordResetsThePasswordWithTheSentCodeAndGoesBackToLogin() {
        tap(start(LoginActivity.class), R.id.tv_forget_pwd);
        FindPasswordActivity find = start(FindPasswordActivity.class, next(FindPasswordActivity.class));
        type(find, R.id.etAccount, SEED);
        tap(find, R.id.tv_get_code);
        Backend.settle();
        assertEquals("验证码已发送", toast());
        type(find, R.id.etVerifyCode, server.lastCode(SEED));
        type(find, R.id.etPasswd, "newpassword");
        tap(find, R.id.tv_submit);
        Backend.settle();
        assertEquals("密码已重置", toast());
        assertEquals("newpassword", user(server, SEED).get("Password").getAsString());
        assertTrue(find.isFinishing());
    }

    @Test
    public void theAgreementComesFromTheHostApiConfigPoints() {
        // With debugMode on, the page comes from the test server's url and not from baseUrl, which
        // points where nothing answers.
        ApiConfig.baseUrl = "http://127.0.0.1:9/";
        ApiConfig.debugMode = true;
        ProtocalActivity agreement = start(ProtocalActivity.class);
        WebView page = (WebView) agreement.findViewById(R.id.webView);
        assertEquals(server.url() + "App/userAgreement.html", shadowOf(page).getLastLoadedUrl());
        // The app's suffix is appended to the WebView's user agent.
        assertTrue(page.getSettings().getUserAgentString().endsWith(" FLM/1.0.0  (Broker)"));
    }

    @Test
    public void changePasswordChecksTheFieldsThenStoresTheNewToken() {
        // signIn leaves a stored authorization to compare the new one against.
        Backend.signIn();
        String old = TokenStore.getAuthorization(app());
        ChangePswdActivity change = start(ChangePswdActivity.class);
        // Each row holds the old, new and repeated password with the message. Any empty field
        // shows the same empty-password message. The later rows try a seven-character new
        // password, then a repeat that differs.
        String[][] refused = {{"", "", "", text(R.string.empty_error_password)}, {"password123", "", "", text(R.string.empty_error_password)},
                {"password123", "password456", "", text(R.string.empty_error_password)},
                {"password123", "passwor", "passwor", text(R.string.warn_pswd_length)}, {"password123", "password456", "password457", "密码不一致！"}};
        for (String[] input : refused) {
            type(change, R.id.edt_old_pswd, input[0]);
            type(change, R.id.edt_new_pswd, input[1]);
            type(change, R.id.edt_repeat_pswd, input[2]);
            tap(change, R.id.tv_save);
            assertEquals(input[3], toast());
        }
        // The other fields still hold the last row's values, so making the repeat match makes the
        // input valid.
        type(change, R.id.edt_repeat_pswd, "password456");
        tap(change, R.id.tv_save);
        Backend.settle();
        assertEquals("密码已重置", toast());
        assertTrue(change.isFinishing());
        String now = TokenStore.getAuthorization(app());
        // A successful change replaces the stored token, so the authorization header differs from
        // before.
        assertNotEquals(old, now);
    }
}
