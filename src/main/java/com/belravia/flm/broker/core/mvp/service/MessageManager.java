/*
 * Gives the whole app one shared presenter for message requests, built on first use. The static
 * unreadCount is a plain field for screens to write and read; no request here updates it.
 */
package com.belravia.flm.broker.core.mvp.service;

import com.belravia.flm.broker.App;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.MessageCountVO;
import com.belravia.flm.broker.data.model.vo.MessageListVO;
import com.belravia.flm.broker.data.model.vo.ReadMessageVO;

import java.util.Collections;

/**
 * The user's messages: the unread count, the list and marking one read. It serves every screen,
 * so it reports to no screen (failures are not shown).
 */
public class MessageManager extends BasePresenter {

    /** The last unread count the main screen received. */
    public static int unreadCount;
    private static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
            // The attached view is a method reference to App::getContext, so requests get a
            // context without holding any screen.
            instance.attachView(App::getContext);
        }
        return instance;
    }

    public void requestMessageCount(ResultCallback<MessageCountVO> callback) {
        get("api/Messages/UnreadCount", null, MessageCountVO.class, callback);
    }

    public void fetchMessages(ResultCallback<MessageListVO> callback, int page, int pageSize) {
        get("api/Messages?page=" + page + "&pageSize=" + pageSize, null, MessageListVO.class, callback);
    }

    public void readMessage(ResultCallback<ReadMessageVO> callback, String id) {
        post("api/Messages/Read", Collections.singletonMap("ID", id), ReadMessageVO.class, callback);
    }
}
