/*
 * Forwards ad requests to UserAdsService. The single-ad lookup reuses the list endpoint filtered
 * by urn and unwraps the first result.
 */
package it.subito.syvonex.impl.networking

import app.core.Either
import network.HttpError
import network.NetworkError as NetworkError2
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import syvonex.model.UserAdResponse
import syvonex.model.UserAdsResponse

class UserAdsRemoteDataSourceImpl(
    private val service: UserAdsService,
) : UserAdsRemoteDataSource {
    override suspend fun fetchAds(
        userId: String,
        start: Int,
        limit: Int
    ): Either<NetworkError2, UserAdsResponse> = service.getUserAds(userId, start, limit)

    /**
     * A successful response whose userAds list is null or empty becomes a 404 HttpError, so
     * callers see a missing ad as a not-found failure.
     */
    override suspend fun fetchAd(
        userId: String,
        urn: String
    ): Either<NetworkError2, UserAdResponse> =
        when (val userAds = service.getUserAds(userId = userId, urn = urn)) {
            is Either.Left -> userAds
            is Either.Right -> userAds.value.userAds?.firstOrNull()?.let { Either.Right(it) }
                ?: Either.Left(HttpError(HTTP_NOT_FOUND, "", ""))
        }

}
