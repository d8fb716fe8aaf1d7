/*
 * Counts matching ads for a shop, for a query, or for a full AdSearch by calling
 * ItemRepository.updateItem. Successful counts are kept per AdSearch in a small LRU cache.
 * countForShop and fetchFilterById always send a request and only write to the cache, while
 * fetchFilters reads the cache first. Every failure is reduced to Origin.GenericOrigin.
 */
package it.subito.selvora.impl

import ads.labels.FilterRepository
import ads.labels.FilterRepository.Origin
import androidx.collection.LruCache
import app.core.Either
import app.items.ItemRepository
import it.subito.shops.api.models.Shop
import search3.AdSearch
import search3.Defaults

internal class ResultsCountRepositoryImpl(private val searchDataSource: ItemRepository) :
    FilterRepository {

    private val cache = LruCache<AdSearch, Int>(CACHE_SIZE)

    override suspend fun countForShop(shop: Shop): Either<Origin, Int> {
        // A shop with no active categories answers 0 without any request.
        if (shop.activeCategories.isEmpty()) {
            return Either.Right(0)
        }

        return getAdsCount(shop.userId, shop.activeCategories)
    }

    override suspend fun fetchFilterById(query: String): Either<Origin, Int> {
        // The query becomes the search's userId, and the default strategy's id is the only
        // category.
        val id = Defaults.getDefaultStrategy().id
        return getAdsCount(query, listOf(id))
    }

    private suspend fun getAdsCount(query: String?, categories: List<String>): Either<Origin, Int> {
        val adSearch = AdSearch(
            userId = query,
            categories = categories
        )
        // Successful counts are cached, so a later fetchFilters for an equal search skips the
        // request. Failures all map to GenericOrigin and are never cached.
        return searchDataSource.updateItem(adSearch)
            .onRight { result ->
                cache.put(adSearch, result)
            }
            .mapLeft { Origin.GenericOrigin }
    }

    override suspend fun fetchFilters(adSearch: AdSearch): Either<Origin, Int> {
        // A hit returns at once, with the key matched through AdSearch equality; the cache holds
        // at most 10 entries, evicting the least recently used.
        val count = cache[adSearch]
        if (count != null) {
            return Either.Right(count)
        }

        return searchDataSource.updateItem(adSearch)
            .onRight { result ->
                cache.put(adSearch, result)
            }
            .mapLeft { Origin.GenericOrigin }
    }

    private companion object {
        private const val CACHE_SIZE = 10
    }
}
