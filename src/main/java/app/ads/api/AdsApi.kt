/*
 * Suspending fetches of a paged user-ads list or one ad, each failing with FetchError.
 */
package app.ads.api

import ads2.UserAd
import ads3.FetchError
import app.core.Either
import syvonex.domain.UserAds

interface AdsApi {
    suspend fun fetchPage(page: Int, pageSize: Int): Either<FetchError, UserAds>
    suspend fun fetchAdDetail(adId: String): Either<FetchError, UserAd>
}
