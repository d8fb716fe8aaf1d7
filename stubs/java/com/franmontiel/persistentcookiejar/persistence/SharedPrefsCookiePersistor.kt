package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.key
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Stand-in for PersistentCookieJar's persistor (the library is not served): keeps cookies in the
 * app's shared preferences.
 */
class SharedPrefsCookiePersistor(context: Context) {

    private val preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    /** Each kept as its domain, a space and its Set-Cookie header, which parses against that domain. */
    fun loadAll(): List<Cookie> = preferences.all.values.filterIsInstance<String>().mapNotNull { entry ->
        val (domain, header) = entry.split(' ', limit = 2)
        Cookie.parse(HttpUrl.Builder().scheme("https").host(domain).build(), header)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        preferences.edit().apply { cookies.forEach { putString(it.key(), it.domain + " " + it.toString()) } }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        preferences.edit().apply { cookies.forEach { remove(it.key()) } }.apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
