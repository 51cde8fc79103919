/*
 * Installs a singleton as the process's default uncaught-exception handler. On a crash it builds a
 * report of device-info lines as key=value, then the thread name and the stack trace, and saves it
 * as a UTF-8 file. It then calls the handler that was there before. The device-info map is shared
 * and guarded by locking on it. It is filled on the first crash unless collectDeviceInfo ran
 * earlier. init must run before a crash for a report to be written, because saveCrashInfo returns
 * early without a context.
 */
package com.dorrora.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes every uncaught exception, with the device info, to files/crash/ and then hands it on to
 * the handler that was installed before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Holds the handler found at init. When it is null, the crash is not passed on after the
     * report is written.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    /**
     * Insertion order keeps the version lines ahead of the Build fields in the report.
     */
    private final Map<String, String> infos = new LinkedHashMap<>();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application context, so the singleton keeps no Activity referenced for the
        // life of the process.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own successor.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable ignored) {
            // Writing the report must never hide the crash itself.
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /** Fills the device info: versionName, versionCode and the android.os.Build fields. */
    public void collectDeviceInfo(Context ctx) {
        synchronized (infos) {
            try {
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                infos.put("versionName", pi.versionName == null ? "null" : pi.versionName);
                // getLongVersionCode exists from API 28; earlier releases only have the int
                // versionCode.
                infos.put("versionCode", String.valueOf(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode));
            } catch (Exception e) {
                LogUtil.e("CrashHandler: package info unreadable " + e);
            }
            for (Field field : Build.class.getDeclaredFields()) {
                // Only static fields can be read with field.get(null); an instance field would
                // need a Build object.
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    // Array fields are printed element by element, because String.valueOf would
                    // give only the array's identity.
                    infos.put(field.getName(), value instanceof String[]
                            ? java.util.Arrays.toString((String[]) value) : String.valueOf(value));
                } catch (Exception ignored) {
                    // Skips a field that cannot be read.
                }
            }
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        if (mContext == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        synchronized (infos) {
            // The lock is reentrant, so calling collectDeviceInfo while holding it does not block.
            if (infos.isEmpty()) {
                collectDeviceInfo(mContext);
            }
            for (Map.Entry<String, String> e : infos.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        sb.append("thread=").append(thread == null ? "" : thread.getName()).append('\n');
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.flush();
        sb.append(sw);

        File dir = new File(mContext.getFilesDir(), "crash");
        // If the directory cannot be made, the report is dropped without a log line.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        // Adds the millisecond remainder (0 to 999), so two crashes within the same second are
        // less likely to share a file name.
        File file = new File(dir, "crash-" + time + "-" + System.currentTimeMillis() % 1000 + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        LogUtil.e("crash written to " + file.getAbsolutePath());
    }
}
