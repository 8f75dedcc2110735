/*
 * Drives the login screen, the environment switch behind the logo and the WeChat entry screen
 * through the Screens helpers, against a backend that Backend.start gives each test afresh. Each
 * test acts on views and calls Backend.settle so the requests finish. It then checks the toasts,
 * TokenStore and UserInfoStore, the push account, the server's state and the screens queued since
 * the last look.
 */
package com.belravia.flm.broker.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.account.PhoneBindActivity;
import com.belravia.flm.broker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.BrokerServer;

import static com.belravia.flm.broker.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-3: password login, the environment switch behind the logo, WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private BrokerServer server;

    @Before
    public void backend() {
        server = Backend.start();
    }

    @Test
    public void loginChecksTheInputThenStoresTheSessionBindsPushAndOpensTheMainScreen() {
        LoginActivity.start(app());
        Intent intent = next(LoginActivity.class);
        // The flags are compared as a whole, so any extra flag on the intent fails the check.
        assertEquals("a new task, cleared", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        LoginActivity login = start(LoginActivity.class, intent);
        // Each row holds an account, a password and the toast expected. The rows go from an empty
        // account, through a ten-digit phone and an empty password, to a seven-character password,
        // and none of them may reach the server.
        String[][] refused = {{"", "", text(R.string.empty_error_account)}, {"1380013800", "", text(R.string.vaild_phone)},
                {SEED, "", text(R.string.empty_error_password)}, {SEED, "passwor", text(R.string.warn_pswd_length)}};
        for (String[] input : refused) {
            // Both fields are retyped each round so that a value from the previous row does not
            // carry over. After the loop the account still holds SEED, so only the password is
            // typed next.
            type(login, R.id.etAccount, input[0]);
            type(login, R.id.etPasswd, input[1]);
            tap(login, R.id.tv_login);
            assertEquals(input[2], toast());
        }
        type(login, R.id.etPasswd, "password123");
        tap(login, R.id.tv_login);
        Backend.settle();
        assertEquals("登录成功！", toast());
        assertNotNull(TokenStore.getAccessToken(app()));
        assertEquals("王经纪", UserInfoStore.get(app()).name);
        final String[] pushAccount = new String[1];
        // Unbinding reports the account that the login bound push to. The check below reads it
        // straight after the call, so it relies on the callback having run by then.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            public void onSuccess(String account) {
                pushAccount[0] = account;
            }

            public void onFailed(String code, String msg) {
            }
        });
        assertEquals("100001", pushAccount[0]);
        // next consumed the login screen's own intent above, so the main screen is the only one
        // left in the queue.
        assertEquals(Arrays.asList("MainActivity"), opened());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theFifthTapOnTheLogoOpensTheEnvironmentSwitchThatTakesOnlyItsKey() {
        // baseUrl points where nothing answers, so the login at the end can reach the backend only
        // through the debug host that the switch selects.
        ApiConfig.baseUrl = "http://127.0.0.1:9/";
        LoginActivity login = start(LoginActivity.class);
        // Four taps leave no dialog; only the fifth tap opens it.
        for (int i = 0; i < 4; i++)
            tap(login, R.id.iv_logo);
        assertNull(ShadowDialog.getLatestDialog());
        tap(login, R.id.iv_logo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText key = (EditText) dialog.findViewById(R.id.edt_token);
        dialog.findViewById(R.id.rbtn_debug).performClick();
        key.setText("DEVELOPER_KEY");
        // A wrong key keeps the dialog open and leaves debugMode off.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("秘钥错误", toast());
        assertTrue(dialog.isShowing());
        assertFalse(ApiConfig.debugMode);
        key.setText("DEVELOPER_KEY_PLACEHOLDER");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("切换至开发环境", toast());
        assertFalse(dialog.isShowing());
        // Besides the static flag, the choice is kept in the environment preferences.
        assertTrue(app().getSharedPreferences("environment", 0).getBoolean("debugMode", false));
        // the production host is out of reach: the login goes to the test host
        type(login, R.id.etAccount, SEED);
        type(login, R.id.etPasswd, "password123");
        tap(login, R.id.tv_login);
        Backend.settle();
        assertEquals(Arrays.asList("MainActivity"), opened());
    }

    /** WeChat's answer to the login request, as the WeChat app sends it (the SDK checks its checksum). */
    private static Intent weixinAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "broker_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putString("_mmessage_appPackage", pkg);
        // The checksum extra is built from the same content, SDK version and package that are put
        // in the extras above. Changing one of them here means changing it in this call too.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, pkg));
        extras.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        // The intent names the app's WeChat entry screen directly.
        return new Intent(app(), WXEntryActivity.class).putExtras(extras);
    }

    @Test
    public void weixinLoginLogsABoundCodeInAndSendsAnUnboundOneToPhoneBinding() {
        // With no WeChat client installed, the button only shows its toast.
        tap(start(LoginActivity.class), R.id.ll_weixin_login);
        assertEquals("您还未安装微信客户端", toast());

        // The code is not yet bound to any account, so the entry screen sends it on to phone
        // binding and stores no token.
        WXEntryActivity entry = start(WXEntryActivity.class, weixinAnswer("wx-3"));
        Backend.settle();
        Intent bind = next(PhoneBindActivity.class);
        assertEquals("wx-3", bind.getStringExtra("WeixinCode"));
        assertTrue(entry.isFinishing());
        assertNull(TokenStore.getAccessToken(app()));

        // bound to the seed broker, as the WeChat bind (job 5) leaves it
        server.state().getAsJsonObject("ExternalLogins").addProperty("weixin:wx-3", "u01");
        entry = start(WXEntryActivity.class, weixinAnswer("wx-3"));
        Backend.settle();
        assertNotNull(TokenStore.getAccessToken(app()));
        assertEquals(SEED, UserInfoStore.get(app()).phoneNumble);
        assertEquals(Arrays.asList("MainActivity"), opened());
        assertTrue(entry.isFinishing());
    }
}
