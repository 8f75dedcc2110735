package com.belravia.flm.broker.logic.net.presenter;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.belravia.flm.broker.common.mvp.presenter.LoginPresenter;
import com.belravia.flm.broker.common.mvp.presenter.PhoneBindPresenter;
import com.belravia.flm.broker.common.net.account.AccountModel;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.core.presenter.user.ChangePswdPresenter;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.ChangePswdVO;
import com.belravia.flm.broker.data.model.vo.CheckUserPhoneVO;
import com.belravia.flm.broker.data.model.vo.RegisterVO;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.contract.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    private static final String SEED = "13800138000", NEW = "13900000001";
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> errors = new ArrayList<>();
    private final BaseView view = new BaseView() {
        @Override
        public Context getHostContext() {
            return app;
        }

        @Override
        public void showToast(String msg, int code) {
            errors.add(code + " " + msg);
        }
    };
    private BrokerServer server;
    private Object answer;

    @Before
    public void start() {
        server = Backend.start();
    }

    private <P extends BasePresenter> P attach(P presenter) {
        presenter.attachView(view);
        return presenter;
    }

    /** Waits for the answer of the calls made, which the returned callback keeps. */
    private <T> ResultCallback<T> keep() {
        answer = null;
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer = data;
            }
        };
    }

    private <T> T settle() {
        Backend.settle();
        @SuppressWarnings("unchecked") T t = (T) answer;
        return t;
    }

    private String sendCode(String phone, int type) {
        attach(new RegisterCodePresenter(app)).requestCode(new TextView(app), phone, type, keep());
        assertNotNull(settle());
        return server.lastCode(phone);
    }

    private TokenVO login(String phone, String pswd) {
        attach(new LoginPresenter(app)).login(phone, pswd, this.<TokenVO>keep());
        return settle();
    }

    @Test
    public void registerTakesOnlyTheSentCode() {
        String code = sendCode(NEW, RegisterCodePresenter.TYPE_REGISTER);
        RegisterPresenter presenter = attach(new RegisterPresenter(app));
        presenter.register(NEW, code + "0", "password1", ApiConfig.channel, this.<RegisterVO>keep());
        RegisterVO refused = settle();
        assertEquals("Failed", refused.StatusTag);
        assertEquals("验证码错误", refused.Message);
        presenter.register(NEW, code, "password1", ApiConfig.channel, this.<RegisterVO>keep());
        RegisterVO registered = settle();
        assertTrue(registered.isDone());
        assertNotNull(registered.Result.Token.AccessToken);
        assertNotNull(login(NEW, "password1"));
    }

    @Test
    public void loginRefusesAWrongPasswordAndGivesTheTokenToStore() {
        assertNull(login(SEED, "password12"));
        assertEquals("[400 用户名或密码错误]", errors.toString());
        TokenStore.saveToken(app, login(SEED, "password123"));
        attach(new LoginPresenter(app)).fetchUserInfo(keep());
        assertNotNull(settle());
    }

    @Test
    public void resetPasswordWithTheFindPasswordCode() {
        String code = sendCode(SEED, RegisterCodePresenter.TYPE_FIND_PASSWORD);
        attach(new FindPasswordPresenter(app)).resetPassword(SEED, code, "newpassword", keep());
        assertNotNull(settle());
        assertNull(login(SEED, "password123"));
        assertNotNull(login(SEED, "newpassword"));
    }

    @Test
    public void changePasswordGivesANewTokenAndTheOldOneStops() {
        TokenVO old = login(SEED, "password123");
        TokenStore.saveToken(app, old);
        attach(new ChangePswdPresenter()).changePassword("password123", "password456", this.<ChangePswdVO>keep());
        ChangePswdVO changed = settle();
        assertNotEquals(old.access_token, changed.Result.Token.AccessToken);
        attach(new LoginPresenter(app)).fetchUserInfo(keep());
        assertNull(settle());
        assertTrue(errors.toString(), errors.get(0).startsWith("401 "));
        assertNotNull(login(SEED, "password456"));
    }

    @Test
    public void theCodeButtonCountsDown() {
        TextView button = new TextView(app);
        button.setText("获取验证码");
        RegisterCodePresenter presenter = attach(new RegisterCodePresenter(app));
        presenter.requestCode(button, NEW, RegisterCodePresenter.TYPE_REGISTER, keep());
        settle();
        presenter.startCountdown();
        ShadowLooper.idleMainLooper();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("15s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void phoneRegisteredCheck() {
        PhoneBindPresenter presenter = attach(new PhoneBindPresenter());
        presenter.checkPhoneRegistered(SEED, this.<CheckUserPhoneVO>keep());
        assertTrue(this.<CheckUserPhoneVO>settle().Result.IsRegisted);
        presenter.checkPhoneRegistered(NEW, this.<CheckUserPhoneVO>keep());
        assertFalse(this.<CheckUserPhoneVO>settle().Result.IsRegisted);
    }

    @Test
    public void aBoundWeixinCodeLogsIn() {
        AccountModel model = attach(new AccountModel(app));
        model.externalLogin("wx-code", this.<RegisterVO>keep());
        assertNull(settle());
        assertEquals("[404 该微信账号尚未绑定手机号]", errors.toString());
        TokenStore.saveToken(app, login(SEED, "password123"));
        model.bindExternalLogin("wx-code", "weixin", ApiConfig.channel, keep());
        assertNotNull(settle());
        TokenStore.clear(app);
        model.externalLogin("wx-code", this.<RegisterVO>keep());
        assertNotNull(this.<RegisterVO>settle().Result.Token.AccessToken);
    }
}
