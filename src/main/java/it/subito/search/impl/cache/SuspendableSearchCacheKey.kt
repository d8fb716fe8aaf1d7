/*
 * Identifies one cached search result by user, search and result limit, so equal requests share
 * one entry.
 */
package it.subito.search.impl.cache

import androidx.compose.runtime.internal.StabilityInferred
import search3.AdSearch

@StabilityInferred(parameters = 0)
data class SuspendableSearchCacheKey(
    val userId: String,
    val search: AdSearch,
    val limit: Int
)
