/*
 * Adapts an item repository to the remote delta source. Fetching passes the check-new URL straight
 * to the repository's hideItem. Sending passes the search to insertItem and returns its check-new
 * URL, with the keyword URL-encoded, together with the total count.
 */
package it.subito.savedsearches.impl

import app.core.Either
import savedsearch.delta.DeltaRemoteDataSource
import network.NetworkError
import app.items.ItemRepository
import search3.AdSearch
import java.net.URLEncoder

class AdsDeltaDataSourceImpl(private val searchDataSource: ItemRepository) : DeltaRemoteDataSource {
    override suspend fun fetchDelta(checkNewUrl: String) = searchDataSource.hideItem(checkNewUrl)

    override suspend fun sendDelta(adSearch: AdSearch): Either<NetworkError, Pair<String?, Int>> {
        // A Left from the repository is returned as is, so nothing below runs on a network error.
        val response = searchDataSource.insertItem(adSearch, null, 1)
        return when (response) {
            is Either.Left -> {
                response
            }

            is Either.Right -> {
                // Replaces each raw occurrence of the keyword with its UTF-8 form-encoding, for
                // example "red bike" becomes "red+bike". A null URL stays null.
                val checkDelta = response.value.checkNewUrl?.replace(
                    adSearch.keyword ?: "", URLEncoder.encode(adSearch.keyword ?: "", "UTF-8")
                )
                Either.Right(Pair(checkDelta, response.value.totalCountInt))
            }
        }
    }
}
