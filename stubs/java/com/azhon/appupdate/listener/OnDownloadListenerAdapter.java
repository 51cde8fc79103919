// A small working replacement written for this project: the download callbacks of
// DownloadManager, every one a no-op so callers override only what they need.
package com.azhon.appupdate.listener;

import java.io.File;

/** DownloadManager calls these on the main thread. */
public abstract class OnDownloadListenerAdapter {
    /** Bytes read so far (progress) out of the total (max), after every block read. */
    public void downloading(int max, int progress) {
    }

    /** The apk has been fully written to this file. */
    public void done(File apk) {
    }

    public void error(Throwable e) {
    }
}
