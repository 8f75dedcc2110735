/*
 * Checks the app's tag-keyed event bus and the login session kept in TokenStore and UserInfoStore.
 * Each register call gives its own Observable for a tag. post reaches every Observable still
 * registered under that tag, and unregister removes only the one given. The bus is one shared
 * instance, so each test unregisters what it registered before it ends. LoginManager decides the
 * login state from the stored token, and logout clears both stores and posts on the logout tag.
 */
package com.belravia.flm.broker.core;

import android.content.Context;

import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionAndBusTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The user table is the database's: a previous test's is not this one's. */
    @Before
    public void reset() {
        Backend.start();
    }

    @Test
    public void busDeliversEachPostToEverySubscriberOfItsTagUntilUnregistered() {
        final List<Object> first = new ArrayList<>(), second = new ArrayList<>();
        // Two registrations under the same tag and type get separate streams.
        Observable<Integer> a = EventBus.getInstance().register(EventTarget.TARGET_CUSTOMER_PAGE, Integer.class);
        Observable<Integer> b = EventBus.getInstance().register(EventTarget.TARGET_CUSTOMER_PAGE, Integer.class);
        a.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer page) {
                first.add(page);
            }
        });
        b.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer page) {
                second.add(page);
            }
        });
        EventBus.getInstance().post(EventTarget.TARGET_CUSTOMER_PAGE, 3);
        // A post to another tag must reach neither list.
        EventBus.getInstance().post(EventTarget.TARGET_MSG_READED, 0);
        EventBus.getInstance().unregister(EventTarget.TARGET_CUSTOMER_PAGE, a);
        EventBus.getInstance().post(EventTarget.TARGET_CUSTOMER_PAGE, 5);
        // These checks hold only if each post delivers before it returns.
        assertEquals(Arrays.asList(3), first);
        assertEquals(Arrays.asList(3, 5), second);
        // If b were left registered, it would keep receiving posts in later tests that use the
        // same bus instance.
        EventBus.getInstance().unregister(EventTarget.TARGET_CUSTOMER_PAGE, b);
    }

    @Test
    public void loginStateFollowsTheTokenAndLogoutClearsTheUserAndTellsTheScreens() {
        // A fresh application has no token, so no one is logged in.
        assertFalse(LoginManager.getInstance().isLogin(context));
        TokenVO token = new TokenVO();
        token.access_token = "abc";
        token.token_type = "Bearer";
        TokenStore.saveToken(context, token);
        UserInfoVO user = new UserInfoVO.Builder().build();
        user.name = "张三";
        UserInfoStore.save(context, user);
        assertTrue(LoginManager.getInstance().isLogin(context));
        // The authorization is token_type, then a space, then access_token.
        assertEquals("Bearer abc", TokenStore.getAuthorization(context));
        assertEquals("张三", UserInfoStore.get(context).name);

        final List<Boolean> loggedOut = new ArrayList<>();
        Observable<Boolean> events = EventBus.getInstance().register(EventTarget.TARGET_LOGIN_OUT, Boolean.class);
        events.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                loggedOut.add(value);
            }
        });
        LoginManager.getInstance().logout(context);
        // Unregistering before the assertions keeps this subscriber off the shared bus even if one
        // of them fails.
        EventBus.getInstance().unregister(EventTarget.TARGET_LOGIN_OUT, events);
        assertFalse(LoginManager.getInstance().isLogin(context));
        assertNull(TokenStore.getAuthorization(context));
        assertNull(UserInfoStore.get(context));
        // Logout posts true exactly once.
        assertEquals(Arrays.asList(true), loggedOut);
    }
}
