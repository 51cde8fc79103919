// A small working replacement written for this project: a CookiePersistor backed by
// SharedPreferences, with cookies stored in this file's own text form.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Each cookie is one preference entry. The key is name, domain and path; the value is eight
 * URL-encoded fields joined by tabs: name, value, expiresAt, domain, path, secure, httpOnly,
 * hostOnly (the booleans as 1 or 0). Entries that cannot be read back are dropped on load.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private static final String PREFS_NAME = "persistent_cookies";
    private static final String SEPARATOR = "\t";
    private static final int FIELD_COUNT = 8;

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> result = new ArrayList<>();
        List<String> unreadable = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object stored = entry.getValue();
            Cookie cookie = stored instanceof String ? decode((String) stored) : null;
            if (cookie != null) {
                result.add(cookie);
            } else {
                unreadable.add(entry.getKey());
            }
        }
        if (!unreadable.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : unreadable) {
                editor.remove(key);
            }
            editor.apply();
        }
        return result;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        if (cookies.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        if (cookies.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + '|' + cookie.domain() + '|' + cookie.path();
    }

    private static String encode(Cookie cookie) {
        String[] fields = {
                cookie.name(),
                cookie.value(),
                Long.toString(cookie.expiresAt()),
                cookie.domain(),
                cookie.path(),
                cookie.secure() ? "1" : "0",
                cookie.httpOnly() ? "1" : "0",
                cookie.hostOnly() ? "1" : "0",
        };
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                out.append(SEPARATOR);
            }
            out.append(escape(fields[i]));
        }
        return out.toString();
    }

    /** Returns null when the text is not in the form encode writes. */
    private static Cookie decode(String text) {
        String[] raw = text.split(SEPARATOR, -1);
        if (raw.length != FIELD_COUNT) {
            return null;
        }
        try {
            String[] f = new String[FIELD_COUNT];
            for (int i = 0; i < FIELD_COUNT; i++) {
                f[i] = unescape(raw[i]);
            }
            Cookie.Builder builder = new Cookie.Builder()
                    .name(f[0])
                    .value(f[1])
                    .expiresAt(Long.parseLong(f[2]))
                    .path(f[4]);
            if ("1".equals(f[7])) {
                builder.hostOnlyDomain(f[3]);
            } else {
                builder.domain(f[3]);
            }
            if ("1".equals(f[5])) {
                builder.secure();
            }
            if ("1".equals(f[6])) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (RuntimeException e) {
            // A malformed number, or a field the builder rejects.
            return null;
        }
    }

    private static String escape(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String unescape(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
