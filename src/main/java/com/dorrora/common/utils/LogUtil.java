/*
 * Logs at error level under one shared tag; null logs as "null".
 */
package com.dorrora.common.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "dorrora";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
