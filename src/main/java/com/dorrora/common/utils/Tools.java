/*
 * Reports whether the running app was built debuggable by testing FLAG_DEBUGGABLE in its
 * application flags; any failure to reach the application counts as not debuggable.
 */
package com.dorrora.common.utils;

import android.content.pm.ApplicationInfo;

import com.dorrora.common.CommonApp;

public class Tools {
    /** True when the running app is debuggable (android:debuggable). */
    public static boolean IsDebug() {
        try {
            ApplicationInfo info = CommonApp.Companion.getInstance().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
