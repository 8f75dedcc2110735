/*
 * Receives the bytes read so far, the total length and whether the download has finished.
 */
package com.belravia.flm.broker.data.remote.download;

public interface DownloadProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
