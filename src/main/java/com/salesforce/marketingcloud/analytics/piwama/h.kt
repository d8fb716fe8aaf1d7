/*
 * Holds one analytics event for the track_view endpoint and renders it as JSON. The constructor
 * passes url, and each optional field that is non-null, through the inherited three-argument a,
 * with true for url and false for the others, and keeps the results. c() writes the endpoint, the
 * formatted timestamp and the url, then adds title, item and search only when non-empty.
 */
package com.salesforce.marketingcloud.analytics.piwama

import android.text.TextUtils
import com.salesforce.marketingcloud.internal.m_2
import java.util.Date
import org.json.JSONObject

class h @Throws(IllegalArgumentException::class) constructor(
    url: String,
    title: String?,
    item: String?,
    search: String?,
    timestamp: Date
) : c {

    override fun d(): String = ENDPOINT

    private val timestamp: Date = timestamp

    override fun e(): Date = timestamp

    override fun b(): Int = TYPE_ID

    override fun a(): String = ""

    private val url: String = a(url, "url", true)
    /**
     * A null title skips the call, so it stays null and c() leaves the key out.
     */
    private val title: String? = if (title != null) a(title, "title", false) else null
    private val item: String? = if (item != null) a(item, "item", false) else null
    private val search: String? = if (search != null) a(search, "search", false) else null

    override fun c(): JSONObject = JSONObject().apply {
        put(KEY_ENDPOINT, d())
        put(KEY_TIMESTAMP, m_2.a(e()))
        put(KEY_URL, url)
        // TextUtils.isEmpty is true for both null and "", so either one omits the key, while url
        // is always written.
        if (!TextUtils.isEmpty(title)) {
            put(KEY_TITLE, title)
        }
        if (!TextUtils.isEmpty(item)) {
            put(KEY_ITEM, item)
        }
        if (!TextUtils.isEmpty(search)) {
            put(KEY_SEARCH, search)
        }
    }

    fun f(): String? = item

    fun g(): String? = search

    fun h(): String? = title

    fun i(): String = url

    private companion object {

        const val TYPE_ID = 8888

        const val ENDPOINT = "track_view"

        const val KEY_ENDPOINT = "api_endpoint"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_ITEM = "item"
        const val KEY_SEARCH = "search"
        const val KEY_TIMESTAMP = "timestamp"
    }
}
