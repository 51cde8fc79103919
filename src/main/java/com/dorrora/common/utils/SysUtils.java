package com.dorrora.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dorrora.common.CommonApp;

import java.util.Locale;

public class SysUtils {
    /** versionName of the app, "" when it cannot be read. */
    public static String getAppVersion() {
        try {
            Context app = CommonApp.Companion.getInstance();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Language code of the default locale, e.g. "zh". */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
