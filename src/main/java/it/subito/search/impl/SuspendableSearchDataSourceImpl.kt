/*
 * Adapts an item repository to the sync scheduler interface: scheduleSync runs a search and maps
 * its ads to listing ads, and processBatch fetches ads by id.
 */
package it.subito.search.impl

import ads2.Ad
import app.core.Either
import app.items.ItemRepository
import app.items.SyncScheduler
import app.search.mapping.toListingAd
import search3.AdSearch

class SuspendableSearchDataSourceImpl(
    private val searchDataSource: ItemRepository
) : SyncScheduler{
    override suspend fun scheduleSync(adSearch: AdSearch, mapExpiry: Int): List<Ad> {
        // A failed result, or a success whose value or ads are null, yields an empty list instead
        // of an error.
        return when (val result =
            searchDataSource.insertItem(adSearch, null, mapExpiry)) {
            is Either.Right -> result.value?.ads?.map { it.toListingAd() } ?: emptyList()
            else -> emptyList()
        }
    }

    override suspend fun processBatch(batchIds: List<String>): List<Ad> {
        val adsMaybe = searchDataSource.getItemsByIds(batchIds).blockingGet()
        return adsMaybe
    }
}
