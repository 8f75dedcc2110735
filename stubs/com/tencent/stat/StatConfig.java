// Stand-in for Tencent MTA's StatConfig (com.tencent.stat, not served): analytics are not rebuilt.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    public static void setCustomUserId(Context context, String userId) {
    }
}
