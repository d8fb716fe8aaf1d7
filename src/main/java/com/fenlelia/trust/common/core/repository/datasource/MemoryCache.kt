package com.fenlelia.trust.common.core.repository.datasource

/**
 * A cache layer of [com.fenlelia.trust.common.core.repository.LayeredRepository]: values by key,
 * read before the fetcher is asked.
 */
interface MemoryCache<K, V> {
    operator fun get(key: K): V?

    fun put(key: K, value: V?)

    fun remove(key: K)

    /** Drops the value kept under [key]. */
    @Suppress("UNCHECKED_CAST")
    fun invalidate(key: String) = remove(key as K)
}
