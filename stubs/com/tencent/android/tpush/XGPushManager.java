// Stand-in for Tencent XG push's XGPushManager (com.tencent.android.tpush, not served): push is not rebuilt.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
    /** The notification click that opened the activity; no push arrives here, so none. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
