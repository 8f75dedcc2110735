/*
 * Follows a WeChat code that no account is bound to through phone binding, password login, binding
 * registration and password reset, with a fresh backend for each test. The screens take the phone
 * and the code from the PhoneNumber and WeixinCode extras that withCode sets, and pass them on in
 * the intents they start. The tests read the outcome from the server's ExternalLogins map, the
 * stores and the started screens.
 */
package com.belravia.flm.broker.account;

import android.content.Intent;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.account.PhoneBindActivity;
import com.belravia.flm.broker.view.activity.account.PhoneBindRegisterActivity;
import com.belravia.flm.broker.view.activity.account.WeixinFindPswdActivity;
import com.belravia.flm.broker.view.activity.account.WeixinLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.BrokerServer;

import static com.belravia.flm.broker.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 4-7: after a WeChat code no account is bound to, the phone binding and what follows it. */
@RunWith(RobolectricTestRunner.class)
public class WeixinBindJobsTest {

    private BrokerServer server;

    @Before
    public void backend() {
        server = Backend.start();
    }

    private String boundUser(String code) {
        // ExternalLogins maps "weixin:" plus the code to the bound user's ID.
        return server.state().getAsJsonObject("ExternalLogins").get("weixin:" + code).getAsString();
    }

    private static Intent withCode(Class<?> screen, String phone, String code) {
        // A null phone suits the binding screen, where the phone is typed in.
        return new Intent(app(), screen).putExtra("PhoneNumber", phone).putExtra("WeixinCode", code);
    }

    @Test
    public void phoneBindingSendsARegisteredPhoneToThePasswordStepAndANewOneToBindRegister() {
        PhoneBindActivity bind = start(PhoneBindActivity.class, withCode(PhoneBindActivity.class, null, "wx-4"));
        type(bind, R.id.etAccount, "1380013800");
        tap(bind, R.id.tv_next);
        assertEquals(text(R.string.vaild_phone), toast());
        type(bind, R.id.etAccount, SEED);
        // A registered phone leads to the password step, which receives both the phone and the
        // code.
        tap(bind, R.id.tv_next);
        Backend.settle();
        Intent password = next(WeixinLoginActivity.class);
        assertEquals(SEED, password.getStringExtra("PhoneNumber"));
        assertEquals("wx-4", password.getStringExtra("WeixinCode"));
        // The same screen is reused. next takes the intents in the order they were started.
        type(bind, R.id.etAccount, NEW);
        tap(bind, R.id.tv_next);
        Backend.settle();
        Intent register = next(PhoneBindRegisterActivity.class);
        assertEquals(NEW, register.getStringExtra("PhoneNumber"));
        assertEquals("wx-4", register.getStringExtra("WeixinCode"));
    }

    @Test
    public void thePasswordOfTheAccountBindsTheWeixinCodeAndOpensTheMainScreen() {
        // The binding screen is started first only so that its closing can be checked at the end.
        PhoneBindActivity bind = start(PhoneBindActivity.class, withCode(PhoneBindActivity.class, null, "wx-5"));
        WeixinLoginActivity login = start(WeixinLoginActivity.class, withCode(WeixinLoginActivity.class, SEED, "wx-5"));
        type(login, R.id.etPswd, "password123");
        tap(login, R.id.tv_next);
        Backend.settle();
        // u01 is the seed broker's ID, so the code now points at the account whose password was
        // typed.
        assertEquals("u01", boundUser("wx-5"));
        assertNotNull(TokenStore.getAccessToken(app()));
        assertEquals("王经纪", UserInfoStore.get(app()).name);
        assertEquals(Arrays.asList("MainActivity"), opened());
        assertTrue(login.isFinishing());
        assertTrue("the login-success event closes the phone binding", bind.isFinishing());
    }

    @Test
    public void bindRegisterMakesTheAccountWithTheSentCodeBindsTheWeixinCodeAndOpensTheMainScreen() {
        PhoneBindRegisterActivity register = start(PhoneBindRegisterActivity.class, withCode(PhoneBindRegisterActivity.class, NEW, "wx-6"));
        tap(register, R.id.tv_get_code);
        Backend.settle();
        assertEquals("验证码已发送", toast());
        assertFalse(register.findViewById(R.id.tv_get_code).isEnabled());
        // One extra digit makes the sent code wrong.
        type(register, R.id.etVerifyCode, server.lastCode(NEW) + "0");
        type(register, R.id.etNewPswd, "password1");
        tap(register, R.id.tv_next);
        Backend.settle();
        assertEquals("a refused register shows the server's message", "验证码错误", toast());
        type(register, R.id.etVerifyCode, server.lastCode(NEW));
        tap(register, R.id.tv_next);
        Backend.settle();
        // The server generates the new account's ID, so the binding is compared with that ID
        // rather than with a fixed value.
        assertEquals(user(server, NEW).get("ID").getAsString(), boundUser("wx-6"));
        assertEquals(NEW, UserInfoStore.get(app()).phoneNumble);
        assertEquals(Arrays.asList("MainActivity"), opened());
        assertTrue(register.isFinishing());
    }

    @Test
    public void theForgottenPasswordOfTheBindingIsResetWithTheSentCode() {
        // The password step keeps the phone from its extras, so the reset screen sends the code to
        // SEED without the phone being typed again.
        tap(start(WeixinLoginActivity.class, withCode(WeixinLoginActivity.class, SEED, "wx-7")), R.id.tv_forget_pwd);
        WeixinFindPswdActivity find = start(WeixinFindPswdActivity.class, next(WeixinFindPswdActivity.class));
        tap(find, R.id.tv_get_code);
        Backend.settle();
        assertFalse(find.findViewById(R.id.tv_get_code).isEnabled());
        type(find, R.id.edt_verify_code, server.lastCode(SEED));
        type(find, R.id.edt_new_pswd, "newpassword");
        tap(find, R.id.tv_next);
        Backend.settle();
        assertEquals("密码已重置", toast());
        assertEquals("newpassword", user(server, SEED).get("Password").getAsString());
        assertTrue(find.isFinishing());
    }
}
