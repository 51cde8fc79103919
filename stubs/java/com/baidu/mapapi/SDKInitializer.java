// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi;

import android.content.Context;

/** Keeps the application context for the stand-in's own use (e.g. decoding icon resources). */
public final class SDKInitializer {
    private static volatile Context sContext;

    private SDKInitializer() {
    }

    /** Nothing is collected here, so the privacy consent changes nothing. */
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The context given to {@link #initialize}, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
