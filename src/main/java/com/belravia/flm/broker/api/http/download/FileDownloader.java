/*
 * Fetches a file by URL on OkHttp's background thread and streams it into temp.apk in the download
 * folder, replacing any earlier copy. Each chunk written is reported to DownloadManager.progress
 * with the bytes so far, the total and a done flag. Once the file is closed, the callback gets the
 * response body on the main thread. A failed request reports nothing and never calls the callback.
 */
package com.belravia.flm.broker.api.http.download;

import android.os.Handler;
import android.os.Looper;

import com.belravia.flm.broker.App;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.remote.download.DownloadManager;
import com.belravia.flm.broker.view.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update package into the download folder as temp.apk, reporting its progress
 * through DownloadManager.
 */
public class FileDownloader {

    /**
     * One client for every downloader, so OkHttp's connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * The callback is posted here because onResponse runs on an OkHttp thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** baseUrl is the folder of url; the file is fetched from url. */
    public void download(String baseUrl, String url, final ResultCallback<ResponseBody> callback) {
        final File file = new File(FileUtils.getDownloadDir(App.getInstance()), "temp.apk");
        // Creates the download folder if it is missing; without it FileOutputStream would throw.
        file.getParentFile().mkdirs();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No progress is reported, so the update button stays ready for another try.
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length; then read never equals
                    // total and the done flag stays false.
                    long total = response.body().contentLength(), read = 0;
                    byte[] buffer = new byte[8192];
                    // Chunks are at most 8192 bytes; for example a 20000-byte file may be reported
                    // at 8192, 16384 and 20000, the last with done true.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        DownloadManager.progress(read, total, read == total);
                    }
                }
                // Posted only after the try block has closed both streams, so the file is complete
                // when the callback runs.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response.body());
                    }
                });
            }
        });
    }
}
