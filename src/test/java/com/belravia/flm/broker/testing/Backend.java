/*
 * Static helpers shared by the tests. `start` replaces the local HTTP server, points the app's API
 * config at it, and resets process-wide static state a previous test left behind. `signIn`
 * performs the password grant and the user info request directly with OkHttp and stores the
 * results through the app's own stores. `await` and `settle` pump the Robolectric main looper
 * until a condition holds or the app's OkHttp client has no calls left. `start` must come first,
 * since `signIn` reads the server field and `settle` expects the app to be talking to it.
 */
package com.belravia.flm.broker.testing;

import android.content.Context;
import android.support.v4.content.FileProvider;

import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.db.DatabaseHelper;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BrokerServer;

/**
 * Test support: a fresh backend stand-in on this machine, with the app pointed at it, and waiting
 * for the app's calls to be answered on the main thread.
 */
public final class Backend {

    /**
     * The current server, kept so the next `start` can stop it before replacing it.
     */
    private static BrokerServer server;

    /** Starts a new stand-in (the previous one stops) and points both hosts at it; resets what a previous test left. */
    public static BrokerServer start() {
        if (server != null)
            server.stop();
        // Port 0 lets the system choose a free port, and `url()` then carries that port.
        server = BrokerServer.start(0);
        ApiConfig.baseUrl = ApiConfig.testBaseUrl = server.url();
        ApiConfig.debugMode = false;
        try {
            // ButterKnife drops clicks until the main looper re-enables them; a previous test's looper may not have.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so it is read and set with a null receiver.
            enabled.set(null, true);
            // the bus outlives a test: screens a previous test left are no longer subscribed
            Field subjects = EventBus.class.getDeclaredField("subjects");
            subjects.setAccessible(true);
            ((Map<?, ?>) subjects.get(EventBus.getInstance())).clear();
            // FileProvider keeps the folders of the first app it served; each test's app has its own.
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
            // the database helper opened the previous test's database
            Field database = DatabaseHelper.class.getDeclaredField("instance");
            database.setAccessible(true);
            // Clearing the singleton makes the next use open this test's database.
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into an AssertionError so the test fails instead of
            // running with stale state.
            throw new AssertionError(e);
        }
        return server;
    }

    /** Signs the seed broker in, as a login does: the token and the user info are stored. */
    public static void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            OkHttpClient http = new OkHttpClient();
            // The password grant uses the seed broker's phone number and password.
            Response token = http.newCall(new Request.Builder().url(server.url() + "connect/token").post(new FormBody.Builder()
                    .add("grant_type", "password").add("username", "13800138000").add("password", "password123").build()).build()).execute();
            // The token must be saved before the user info request, because that request's
            // Authorization header is built from the stored token.
            TokenStore.saveToken(context, new Gson().fromJson(token.body().string(), TokenVO.class));
            Response user = http.newCall(new Request.Builder().url(server.url() + "api/Account/UserInfo")
                    .header("Authorization", TokenStore.getAuthorization(context)).build()).execute();
            // The app's own `parseUserInfo` is used, so the stored user info has the same shape a
            // login would store.
            UserInfoStore.save(context, new AccountPresenter(context).parseUserInfo(user.body()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // The looper is idled before each check so that callbacks already posted run
                // first.
                ShadowLooper.idleMainLooper();
                if (condition.call())
                    return;
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("timed out waiting");
                // The short sleep gives OkHttp's worker threads time to finish between checks.
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // AssertionErrors, the timeout included, pass through unchanged. Anything else thrown
            // by the condition or the sleep is wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no call of the app is on its way and nothing is left to deliver. */
    public static void settle() {
        final OkHttpClient client = client();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts must be zero: a call that is queued but not yet running still counts
                // as on its way.
                return client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0;
            }
        });
        // One more idle delivers the callbacks that the last call's completion posted.
        ShadowLooper.idleMainLooper();
    }

    private static OkHttpClient client() {
        try {
            // The app's client is a static field of BasePresenter, read by reflection so the test
            // watches the same dispatcher the app uses.
            Field field = BasePresenter.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
