package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * Stand-in for PersistentCookieJar's in-memory cookie cache (the library is not served): one
 * cookie per name, domain and path; a newer cookie replaces the one it matches.
 */
class SetCookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[it.key()] = it }
    }

    /** Removes the cookies [predicate] holds for and gives them. */
    fun removeIf(predicate: (Cookie) -> Boolean): List<Cookie> =
        cookies.values.filter(predicate).onEach { cookies.remove(it.key()) }

    fun cookies(): List<Cookie> = cookies.values.toList()

    fun clear() = cookies.clear()
}

internal fun Cookie.key(): String = (if (secure) "https" else "http") + "://" + domain + path + "|" + name
