// A small working replacement written for this project: the download callbacks of
// DownloadManager, every one a no-op so callers override only what they need.
package com.azhon.appupdate.listener;

import java.io.File;

/** DownloadManager calls these on the main thread. */
public abstract class OnDownloadListenerAdapter {
    /** The download is about to begin. */
    public void start() {
    }

    /**
     * Bytes read so far (progress) out of the total (max). Called several times while reading when
     * the size is known, and always once at the end with progress == max.
     */
    public void downloading(int max, int progress) {
    }

    /** The apk has been fully written to this file. */
    public void done(File apk) {
    }

    /** Part of the callback set; this replacement never cancels a download, so never calls it. */
    public void cancel() {
    }

    /** The download failed; its partial file has been deleted. */
    public void error(Throwable e) {
    }
}
