/*
 * A static relay holding one listener at a time. progress may be called from any thread, and each
 * report is posted to the main looper.
 */
package com.belravia.flm.broker.data.remote.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a download's progress to the listener on the main thread.
 */
public class DownloadManager {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static DownloadProgressListener listener;

    public static void setProgressListener(DownloadProgressListener progressListener) {
        listener = progressListener;
    }

    public static void progress(final long bytesRead, final long contentLength, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so reports queued before a replacement
                // go to the new listener, or are dropped if it was cleared.
                if (listener != null)
                    listener.onProgress(bytesRead, contentLength, done);
            }
        });
    }
}
