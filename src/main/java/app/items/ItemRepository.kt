package app.items

import ads2.ListingAd
import app.core.Either
import io.reactivex.Single
import search3.AdSearch

/**
 * Writes are suspend functions but the two reads return RxJava Single, so callers need both
 * coroutine and Rx handling.
 */
interface ItemRepository {
    /**
     * Only insert accepts a null listId; every other call here needs one.
     */
    suspend fun insertItem(
        item: AdSearch,
        listId: String?,
        inventoryType: Int,
    )

    suspend fun updateItem(item: AdSearch)

    /**
     * Loads the ad with the given [urn]; Left when the request fails or no ad has that urn.
     */
    suspend fun deleteItem(urn: String): Either<Throwable, ListingAd>

    suspend fun clearItem(listId: String)

    suspend fun hideItem(listId: String)

    /**
     * Update the filter values for the given [listId].
     * @param listId the listId of the Item.
     * @param filters the selected values of each filter id.
     */
    suspend fun updateFilters(
        listId: String,
        filters: LinkedHashMap<String, List<String>>,
    )

    /**
     * Get the item with the given [listId].
     */
    fun getItemById(listId: String): Single<ListingAd>

    /**
     * Get the items with the given [listIds].
     */
    fun getItemsByIds(listIds: List<String>): Single<List<ListingAd>>

    /**
     * Delete the items with the given list of [listIds].
     */
    suspend fun removeItems(listIds: Set<String>)
}
