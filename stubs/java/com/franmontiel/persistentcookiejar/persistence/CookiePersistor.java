// A small working replacement written for this project: the durable cookie store used by
// PersistentCookieJar.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** Durable cookies, keyed by name, domain and path. */
public interface CookiePersistor {
    /** Returns every stored cookie, expired or not. */
    List<Cookie> loadAll();

    /** Stores each cookie, replacing a stored one with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    /** Drops the stored cookie with the same name, domain and path as each given one. */
    void removeAll(Collection<Cookie> cookies);
}
