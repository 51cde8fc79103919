// A small working replacement for the app-update library's DownloadManager, written for this
// project: it downloads the apk url into the app's files directory and reports the progress to
// the listener on the main thread. It shows no notification and installs nothing: installing a
// package cannot be had here, so the caller gets the file in done() and no more.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadManager {
    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /** Downloads on a background thread: downloading(max, progress) per block read, then done or error. */
    public void download() {
        final OnDownloadListenerAdapter listener = builder.listener;
        new Thread(() -> {
            final File apk = new File(builder.activity.getFilesDir(), builder.apkName);
            try {
                URLConnection connection = new URL(builder.apkUrl).openConnection();
                final int length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        final int progress = read += n;
                        main.post(() -> listener.downloading(Math.max(length, progress), progress));
                    }
                }
                main.post(() -> listener.done(apk));
            } catch (final IOException e) {
                main.post(() -> listener.error(e));
            }
        }, "apk-download").start();
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private OnDownloadListenerAdapter listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /** No notification is shown, so the icon and the texts below are not used. */
        public Builder smallIcon(int smallIcon) {
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            return this;
        }

        public Builder apkSize(String apkSize) {
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            return this;
        }

        public Builder onDownloadListener(OnDownloadListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
