/*
 * Runs when a system push notification is opened: it records a custom stats event, reads
 * RedirectUrl from the notification's extra map and opens it. URLs containing "flmbroker" go out
 * as an ACTION_VIEW intent in a new task so a screen matching the link can take them; any other
 * URL opens in WebActivity.
 */
package com.belravia.flm.broker.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.promotion.WebActivity;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : 推送相关Activity
 */
public class PushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        Log.d("MiPushReceiver", "Receive XiaoMi notification, title: " + title + ", content: " + content + ", extraMap: " + extraMap);
        StatService.trackCustomKVEvent(this, "sechme", new Properties());
        JSONObject jsonObject = new JSONObject(extraMap);
        String url = "";
        try {
            url = jsonObject.getString("RedirectUrl");
            if (url.contains("flmbroker")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WebActivity.start(this, url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Finishes on every path, including a missing URL, so this screen is not left on top.
        finish();
    }
}
