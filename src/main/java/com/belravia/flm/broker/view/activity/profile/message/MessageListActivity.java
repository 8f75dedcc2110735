/*
 * Lists the user's messages in a plain two-line ListView added to the toolbar layout's root. It
 * keeps two parallel lists: the message beans, and the title/body maps the SimpleAdapter reads.
 * initData fetches messages through MessageManager and appends them to both lists. A tap asks
 * MessageManager to mark the message read; the callback then redraws that row, opens its
 * RedirectUrl and posts a read event on the EventBus.
 */
package com.belravia.flm.broker.view.activity.profile.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.service.MessageManager;
import com.belravia.flm.broker.data.model.vo.MessageListVO;
import com.belravia.flm.broker.data.model.vo.ReadMessageVO;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.activity.promotion.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息: the user's messages, newest first. A tap marks the message read and opens its link (an
 * app link, or a web page).
 */
public class MessageListActivity extends BaseToolbarActivity {

    /**
     * items and rows stay index-aligned, so row i always shows items[i]. read() relies on this to
     * map a tapped position back to its message.
     */
    private final List<MessageListVO.ItemsBean> items = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int getTitleId() {
        return R.id.tvTitle;
    }

    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    protected void initView() {
        ListView listView = new ListView(this);
        // The adapter reads the rows list itself, so entries added later show up after
        // notifyDataSetChanged without building a new adapter.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"Title", "Body"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> read(position));
        ((ViewGroup) findViewById(R.id.fl_root)).addView(listView);
    }

    @Override
    protected void initData() {
        // A single fetch fills the list. The callback appends rather than replaces, so both lists
        // grow together.
        MessageManager.getInstance().fetchMessages((MessageListVO vo) -> {
            for (MessageListVO.ItemsBean item : vo.Result.Items) {
                items.add(item);
                rows.add(row(item));
            }
            adapter.notifyDataSetChanged();
        }, 1, 50);
    }

    private Map<String, String> row(MessageListVO.ItemsBean item) {
        Map<String, String> row = new HashMap<>();
        // Unread messages get a marker before the title. Once read() sets IsReaded, rebuilding the
        // row drops the marker.
        row.put("Title", (item.IsReaded ? "" : "[未读] ") + item.Title);
        row.put("Body", item.Body);
        return row;
    }

    private void read(final int position) {
        final MessageListVO.ItemsBean item = items.get(position);
        // Everything below waits for readMessage's callback. The row is rebuilt in place at the
        // same position, so the two lists stay aligned.
        MessageManager.getInstance().readMessage((ReadMessageVO vo) -> {
            item.IsReaded = true;
            rows.set(position, row(item));
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(item.RedirectUrl)) {
                // Links starting with http open in WebActivity. Any other link goes to the system
                // as an ACTION_VIEW intent, so an app link reaches whichever app handles it.
                if (item.RedirectUrl.startsWith("http"))
                    WebActivity.start(this, item.RedirectUrl);
                else
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.RedirectUrl)));
            }
            // The event is posted on every tap, even when the message was already read.
            EventBus.getInstance().post(EventTarget.TARGET_MSG_READED, 0);
        }, item.ID);
    }
}
