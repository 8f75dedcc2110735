/*
 * Lists one page of messages with sender, receiver, send time, title, body, read flag and redirect
 * URL.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.util.List;

public class MessageListVO extends JsonObjectResponse<MessageListVO> {

    public int TotalCount;
    public int ItemsCount;
    public int PageIndex;
    public int PageSize;
    public int PageMax;
    public List<ItemsBean> Items;

    public static class ItemsBean {
        public String ID;
        public String SenderID;
        public String ReceiverID;
        public String SendedDateTime;
        public String Title;
        public String Body;
        /**
         * IsReaded defaults to false when the key is absent, so such a message reads as unread.
         */
        public boolean IsReaded;
        public String RedirectUrl;
    }
}
