/*
 * Abstracts remote access to a user's ads: a paged list by start and limit, or a single ad looked
 * up by urn.
 */
package it.subito.syvonex.impl.networking

import app.core.Either
import network.NetworkError as NetworkError2
import syvonex.model.UserAdResponse
import syvonex.model.UserAdsResponse

interface UserAdsRemoteDataSource {
    suspend fun fetchAds(
        userId: String,
        start: Int,
        limit: Int
    ): Either<NetworkError2, UserAdsResponse>

    suspend fun fetchAd(
        userId: String,
        urn: String
    ): Either<NetworkError2, UserAdResponse>
}
