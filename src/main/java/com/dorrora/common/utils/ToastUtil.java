package com.dorrora.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts; a null or empty message shows nothing. Callable from any thread.
 */
public class ToastUtil {
    /** Type asking for a long toast (error messages); any other type is short. */
    public static final int TYPE_LONG = 2;

    public static void showText(Context ctx, String msg) {
        show(ctx, msg, Toast.LENGTH_SHORT);
    }

    public static void showText(Context ctx, String msg, int type) {
        show(ctx, msg, type == TYPE_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /** Shows a server message for a failure code; code 0 (success) shows nothing. */
    public static void showTextApi(Context ctx, String msg, int code) {
        if (code != 0) {
            show(ctx, msg, Toast.LENGTH_SHORT);
        }
    }

    private static void show(Context ctx, final String msg, final int duration) {
        if (ctx == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, duration).show());
        }
    }
}
