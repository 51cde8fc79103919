package com.dorrora.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrora.common.CommonApp;

/**
 * The app's one preference file ("&lt;package&gt;_preferences", the default preference file).
 * The file is looked up on each call from the current CommonApp.instance, so a holder of this
 * singleton never keeps a stale application.
 */
public class SharePreferenceUtil {
    private static final SharePreferenceUtil INSTANCE = new SharePreferenceUtil();

    private SharePreferenceUtil() {
    }

    public static SharePreferenceUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        Context app = CommonApp.Companion.getInstance();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String def) {
        return sp().getString(key, def);
    }

    public boolean getValue(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public int getValue(String key, int def) {
        return sp().getInt(key, def);
    }

    public void setValue(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public void setValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public void setValue(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public void remove(String key) {
        sp().edit().remove(key).commit();
    }
}
