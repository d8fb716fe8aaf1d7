package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

/**
 * Stand-in for PersistentCookieJar's clearable jar (the library is not served): a cookie jar
 * whose cookies can be dropped.
 */
interface ClearableCookieJar : CookieJar {

    /** Drops every cookie, the persisted ones too. */
    fun clear()
}
