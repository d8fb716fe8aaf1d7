package com.fenlelia.messaging.core.common.data.utils

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred

/**
 * Pool of [Deferred] results associated with a unique key.
 * An entry is removed once its [Deferred] completes.
 */
@Suppress("TooManyFunctions")
class SubscriptionPool<T>(
    private val deferredResults: MutableMap<String, Deferred<T>> = ConcurrentHashMap()
) {

    fun addAsync(key: String, observable: Deferred<T>): Deferred<T> {
        deferredResults[key] = observable
        // An already completed deferred runs this handler at once, so its entry leaves the pool
        // immediately.
        observable.invokeOnCompletion { deferredResults.remove(key, observable) }
        return observable
    }

    fun clear() {
        deferredResults.clear()
    }

    /**
     * Returns null when no pending Deferred exists for that key.
     */
    fun getAsync(url: String) = deferredResults[url]
}
