// Stand-in for Tencent MTA's StatService (com.tencent.stat, not served): analytics are not rebuilt, every call records nothing.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {
    /**
     * Never throws, unlike the SDK, which throws MtaSDkException on failure.
     */
    public static void startStatService(Context context, String appKey, String requiredMtaVersion) throws MtaSDkException {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackBeginPage(Context context, String pageName) {
    }

    public static void trackEndPage(Context context, String pageName) {
    }
}
