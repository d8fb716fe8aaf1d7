package com.fenlelia.trust.common.core.repository.datasource

/**
 * The remote layer of [com.fenlelia.trust.common.core.repository.LayeredRepository]: fetches the
 * value of a key asynchronously and returns the request's id, which [cancel] takes.
 */
interface DataFetcher<K, V> : RequestCanceller {
    fun fetch(key: K, failure: (Exception) -> Unit, success: (V) -> Unit): String
}
