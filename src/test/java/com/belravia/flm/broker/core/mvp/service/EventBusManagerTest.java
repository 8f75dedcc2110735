package com.belravia.flm.broker.core.mvp.service;

import com.belravia.flm.broker.App;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.data.model.vo.MessageCountVO;
import com.belravia.flm.broker.data.model.vo.MessageListVO;
import com.belravia.flm.broker.data.model.vo.ReadMessageVO;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.testing.Backend;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The messages service against the backend stand-in: the unread count, the list, marking one read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EventBusManagerTest {

    @Test
    public void markingAMessageReadLowersTheUnreadCount() throws Exception {
        BrokerServer server = Backend.start();
        String token = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "connect/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "13800138000")
                        .add("password", "password123").build()).build()).execute().body().string();
        TokenStore.saveToken(App.getContext(), new Gson().fromJson(token, TokenVO.class));
        final List<Object> answers = new ArrayList<>();
        EventBusManager messages = EventBusManager.getInstance();

        messages.requestMessageCount(answers::add);
        Backend.settle();
        messages.fetchMessages(answers::add, 1, 50);
        Backend.settle();
        assertEquals(2, ((MessageCountVO) answers.get(0)).Result.Count);
        MessageListVO.ItemsBean newest = ((MessageListVO) answers.get(1)).Result.Items.get(0);
        assertEquals("m03", newest.ID);
        assertFalse(newest.IsReaded);

        messages.readMessage(answers::add, newest.ID);
        Backend.settle();
        messages.requestMessageCount(answers::add);
        Backend.settle();
        messages.fetchMessages(answers::add, 1, 50);
        Backend.settle();
        assertTrue(answers.get(2) instanceof ReadMessageVO);
        assertEquals(1, ((MessageCountVO) answers.get(3)).Result.Count);
        assertTrue(((MessageListVO) answers.get(4)).Result.Items.get(0).IsReaded);
    }
}
