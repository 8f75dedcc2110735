/*
 * Runs one OkHttp call per downloadFile on OkHttp's threads and streams the body into a file fixed
 * at construction. Each step is forwarded to the main thread through post, which turns its two
 * arguments into progress, success or error. A call cancelled through cancelDownload reports
 * nothing at all. call holds only the most recent download, which is the one cancelDownload acts
 * on.
 */
package com.dramerix.androidwidget.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cowx.component.communication.http.Progress;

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

/**
 * Downloads a file into dirPath (under the app's external files folder) as fileName. The listener
 * is called on the main thread.
 */
public class FileDownloadHelper {

    /**
     * One client shared by every helper.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final File file;
    private final FileDownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    public FileDownloadHelper(Context context, String dirPath, String fileName, FileDownloadListener listener) {
        this.file = new File(new File(context.getExternalFilesDir(null), dirPath), fileName);
        this.listener = listener;
    }

    public void downloadFile(String url) {
        // Creates any missing folders. An existing folder is left as it is.
        file.getParentFile().mkdirs();
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends here, or in the catch below, with no callback.
                if (!call.isCanceled())
                    post(null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the stream and the file on every path. A failed HTTP
                // status is thrown inside the block so it takes the same error path as a read
                // failure.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    // OkHttp gives -1 when the server sends no length, and Progress then gets -1
                    // as its total.
                    long total = response.body().contentLength(), done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // One main-thread post per read. With the 8192-byte buffer, a 1 MiB body
                        // (1048576 bytes) gives at least 128 progress calls.
                        post(new Progress(done, total), null);
                    }
                    // Closed before success is posted, so the listener gets a complete file. The
                    // close by the resource block afterwards does nothing.
                    out.close();
                    post(null, file);
                } catch (IOException e) {
                    if (!call.isCanceled())
                        post(null, null);
                }
            }
        });
    }

    /** A progress, the downloaded file, or (both null) an error. */
    private void post(final Progress progress, final File done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress is checked first, then the file. Both null means error.
                if (progress != null)
                    listener.progress(progress);
                else if (done != null)
                    listener.success(done);
                else
                    listener.error();
            }
        });
    }

    public void cancelDownload() {
        if (call != null)
            call.cancel();
    }

    public interface FileDownloadListener {
        void success(File file);

        void progress(Progress progress);

        void error();
    }
}
