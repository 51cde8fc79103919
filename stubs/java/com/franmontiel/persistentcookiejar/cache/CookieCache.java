// A small working replacement written for this project: the in-memory cookie store used by
// PersistentCookieJar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * In-memory cookies. Iterating yields every stored cookie, and the iterator's remove drops one.
 */
public interface CookieCache extends Iterable<Cookie> {
    /** Stores each cookie, replacing a stored one with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);
}
