package com.dropbox.android.external.store4

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.ExperimentalTime

/**
 * Stand-in for the one class of the served store4 4.0.5 that no longer loads: its defaults call
 * `Duration.hours(Int)`, which the Kotlin 2 standard library has dropped, so every StoreBuilder
 * failed at run time. Same members and values (24 hours, 100 entries), written with today's API;
 * the build's own class comes before the library's jar.
 */
@OptIn(ExperimentalTime::class)
internal object StoreDefaults {
    val cacheTTL: Duration = 24.hours
    val cacheSize: Long = 100
    val memoryPolicy: MemoryPolicy<Any, Any> = MemoryPolicy.builder<Any, Any>()
        .setMaxSize(cacheSize)
        .setExpireAfterWrite(cacheTTL)
        .build()
}
