// Stand-in for Alibaba Cloud push's AndroidPopupActivity (com.alibaba.sdk.android.push, not served): the screen a
// system notification opens; started with the extras "title", "summary" and "extraMap" (a HashMap), it reports them.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("extraMap");
        if (extraMap != null) {
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
