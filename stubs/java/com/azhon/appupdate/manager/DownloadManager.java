// A small working replacement written for this project: downloads an update apk over HTTP into
// the app's files directory and reports progress to an OnDownloadListenerAdapter. It shows no
// notification (smallIcon and the texts are only kept), and it does not install the apk:
// installing a package cannot be had here, so the caller gets the file in done() and no more.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Built with Builder; download() starts one background download each time it is called. */
public class DownloadManager {
    private static final int CONNECT_TIMEOUT_MS = 30_000;
    private static final int READ_TIMEOUT_MS = 60_000;
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Context context;
    private final String apkUrl;
    private final String apkName;
    private final int smallIcon;
    private final String apkVersionName;
    private final String apkSize;
    private final String apkDescription;
    private final OnDownloadListenerAdapter listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        this.context = builder.activity.getApplicationContext();
        this.apkUrl = builder.apkUrl;
        this.apkName = builder.apkName;
        this.smallIcon = builder.smallIcon;
        this.apkVersionName = builder.apkVersionName;
        this.apkSize = builder.apkSize;
        this.apkDescription = builder.apkDescription;
        this.listener = builder.listener;
    }

    /**
     * Downloads apkUrl on a background thread into the external files directory (or the internal
     * one when there is none) under apkName. Callbacks arrive on the main thread: start, then
     * downloading, then done or error.
     */
    public void download() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.start();
                }
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = fetch();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.done(apk);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.error(e);
                            }
                        }
                    });
                }
            }
        }, "apk-download");
        worker.start();
    }

    private File fetch() throws IOException {
        if (apkUrl == null || apkUrl.isEmpty()) {
            throw new IllegalArgumentException("apkUrl is empty");
        }
        if (apkName == null || apkName.isEmpty()) {
            throw new IllegalArgumentException("apkName is empty");
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Keep the name a single path segment.
        String safeName = apkName.replace('/', '_').replace('\\', '_');
        File target = new File(dir, safeName);
        File partial = new File(dir, safeName + ".part");

        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + apkUrl);
            }
            long length = connection.getContentLength(); // -1 when unknown
            long read = 0;
            long lastReport = 0;
            byte[] buffer = new byte[16 * 1024];
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(partial);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        long now = System.currentTimeMillis();
                        // Intermediate reports only when the total is known, so percentages hold.
                        if (length > 0 && now - lastReport >= PROGRESS_INTERVAL_MS && read < length) {
                            lastReport = now;
                            reportProgress(length, read);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            if (length > 0 && read != length) {
                throw new IOException("incomplete download: " + read + " of " + length + " bytes");
            }
            reportProgress(read, read);
        } catch (IOException | RuntimeException e) {
            partial.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (target.exists() && !target.delete()) {
            partial.delete();
            throw new IOException("cannot replace " + target);
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("cannot move download to " + target);
        }
        return target;
    }

    private void reportProgress(long max, long progress) {
        final int maxInt = (int) Math.min(max, Integer.MAX_VALUE);
        final int progressInt = (int) Math.min(progress, Integer.MAX_VALUE);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.downloading(maxInt, progressInt);
                }
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /** Collects the download settings; build() makes the manager. */
    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private int smallIcon;
        private String apkVersionName;
        private String apkSize;
        private String apkDescription;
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

        /** Kept only; no notification is shown. */
        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /** Kept only. */
        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        /** Kept only. */
        public Builder apkSize(String apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        /** Kept only. */
        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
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
