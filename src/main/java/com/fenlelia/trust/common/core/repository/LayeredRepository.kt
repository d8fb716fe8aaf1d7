/*
 * Serves values through a read-through lookup: registered caches are checked in the order they
 * were added, and the first non-null hit is delivered synchronously. On a miss, the fetcher is
 * asked for the value, and its result is stored in every cache before success is called. The
 * returned request id can be passed to cancel.
 */
package com.fenlelia.trust.common.core.repository

import com.fenlelia.trust.common.core.repository.datasource.DataFetcher
import com.fenlelia.trust.common.core.repository.datasource.MemoryCache
import com.fenlelia.trust.feedback.input.storage.QuestionsPrefsDataCache

internal class LayeredRepository<K : Any, V : Any> {
    private var fetcher: DataFetcher<K, V>? = null
    private val caches: MutableList<MemoryCache<K, V>> = mutableListOf()

    fun get(key: K, failure: (Exception) -> Unit, success: (V) -> Unit): String? {
        caches.forEach {
            val memCached = it[key]
            if (memCached != null) {
                success(memCached)
                // Returns null because no request was started, so cancel(null) does nothing.
                return null
            }
        }

        // With no fetcher set, this returns null and neither callback is ever called.
        return fetcher?.fetch(key, failure) { result ->
            caches.forEach {
                // Caches are filled only on a fetched result. A failure leaves them untouched.
                it.put(key, result)
            }
            success(result)
        }
    }

    fun cancel(requestId: String?) {
        if (requestId != null) {
            fetcher?.cancel(requestId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addCache(cache: QuestionsPrefsDataCache) {
        caches.add(cache as MemoryCache<K, V>)
    }

    fun invalidate(key: String) {
        caches.forEach {
            it.invalidate(key)
        }
    }

    fun setFetcher(fetcher: DataFetcher<K, V>?) {
        this.fetcher = fetcher
    }
}
