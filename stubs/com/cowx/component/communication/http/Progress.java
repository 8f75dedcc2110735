// Stand-in for the download progress of the older HTTP component (com.cowx, not served by any registry).
package com.cowx.component.communication.http;

public class Progress {
    private final long bytes;
    private final long totalBytes;

    public Progress(long bytes, long totalBytes) {
        this.bytes = bytes;
        this.totalBytes = totalBytes;
    }

    public long bytes() {
        return bytes;
    }

    public long totalBytes() {
        return totalBytes;
    }

    public int percentage() {
        return totalBytes <= 0 ? 0 : (int) (bytes * 100 / totalBytes);
    }
}
