/*
 * Exercises BasePresenter's get and post against the test backend. It uses a view that only
 * records toasts and a callback that only collects answers. A good answer is parsed into the given
 * class and goes to the callback. A refused or failed call goes to showToast with a code and a
 * message, and never reaches the callback.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.CheckUserPhoneVO;
import com.belravia.flm.broker.data.model.vo.RegisterCodeVO;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.contract.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    private final List<String> shown = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();
    private final BasePresenter presenter = new BasePresenter();

    @Before
    public void attach() {
        Backend.start();
        presenter.attachView(new BaseView() {
            @Override
            public Context getHostContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void showToast(String msg, int code) {
                // Code and message are joined so that one string shows both.
                shown.add(code + " " + msg);
            }
        });
    }

    private <T> ResultCallback<T> collect() {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answers.add(data);
            }
        };
    }

    @Test
    public void aGoodAnswerReachesTheCallbackParsed() {
        // The map becomes the query string. SEED's phone is registered, so IsRegisted is true.
        presenter.<CheckUserPhoneVO>get("api/Account/CheckUserPhone", Collections.singletonMap("phoneNumber", "13800138000"),
                CheckUserPhoneVO.class, this.<CheckUserPhoneVO>collect());
        Backend.settle();
        assertEquals(1, answers.size());
        assertTrue(((CheckUserPhoneVO) answers.get(0)).Result.IsRegisted);
        assertTrue(shown.isEmpty());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndSkipsTheCallback() {
        Map<String, Object> body = new HashMap<>();
        body.put("PhoneNumber", "12345");
        body.put("Type", 1);
        // A five-digit phone is refused with 400, and the account path with no one signed in is
        // refused with 401. The two answers may arrive in either order, so each code is looked for
        // in both places.
        presenter.post("api/Account/SendVerifyCode", body, RegisterCodeVO.class, this.<RegisterCodeVO>collect());
        presenter.get("api/Account", null, RegisterCodeVO.class, this.<RegisterCodeVO>collect());
        Backend.settle();
        assertTrue(answers.isEmpty());
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.get(0).startsWith("400 ") || shown.get(1).startsWith("400 "));
        assertTrue(shown.toString(), shown.get(0).startsWith("401 ") || shown.get(1).startsWith("401 "));
    }

    @Test
    public void noConnectionTellsTheViewTheNetworkFailed() {
        // A fresh backend stopped at once leaves nothing answering, so the call fails on the
        // connection itself and the view gets code -1.
        Backend.start().stop();
        presenter.get("api/Cities", null, Object.class, collect());
        Backend.settle();
        assertTrue(answers.isEmpty());
        assertEquals("[-1 网络连接失败，请检查网络]", shown.toString());
    }
}
