/*
 * Loads the signed-in user's ads, either one page or a single ad, from the remote data source and
 * maps successful responses to domain models with the injected transformers. Network failures
 * become FetchError values. Both fetch methods check the session before making any call, and a
 * logged-out user gets UserNotLogged with no request sent. The result is built in two steps: the
 * success value is mapped while the NetworkError passes through unchanged, and then only the
 * failure side is converted.
 */
package it.subito.syvonex.impl

import ads2.UserAd
import app.ads.api.AdsApi
import syvonex.domain.UserAds
import ads3.FetchError
import syvonex.model.UserAdResponse
import syvonex.model.UserAdsResponse
import app.core.Either
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSource
import app.ads.mapping.Transformer
import network.NetworkError
import network.ConnectionError as NoConnection
import network.ParseError
import app.network.isForbidden
import app.network.isNotFound
import app.network.isUnauthorized
import session.SessionState
import session.isLoggedIn
import session.credentials.SessionState as SessionStatusProvider

/**
 * The UserAdsRepositoryImpl class is responsible for orchestrating the flow between remote data source and mappers response
 */
internal class UserAdsRepositoryImpl(
    private val remoteDataSource: UserAdsRemoteDataSource,
    private val sessionStatusProvider: SessionStatusProvider,
    private val userAdsMapper: Transformer<UserAdsResponse, UserAds>,
    private val userAdMapper: Transformer<UserAdResponse, UserAd>
) : AdsApi {
    /**
     * The checks run in order, so a NetworkError that matches several cases takes the first one;
     * for example, a not-found check wins over the auth checks. Any error that matches none of
     * them becomes ServiceUnavailable.
     */
    private fun NetworkError.toAdStatus(): FetchError = when {
        isNotFound() -> FetchError.AdsNotFound.instance
        isUnauthorized() || isForbidden() -> FetchError.UserNotLogged.instance
        this is NoConnection -> FetchError.NetworkMissing.instance
        this is ParseError -> FetchError.Unknown.instance
        else -> FetchError.ServiceUnavailable.instance
    }

    override suspend fun fetchPage(start: Int, size: Int): Either<FetchError, UserAds> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        // Returns early so that no remote request is made without a session.
        if (!sessionStatus.isLoggedIn) return Either.Left(FetchError.UserNotLogged.instance)
        // This cast depends on isLoggedIn being true only for SessionState.LoggedIn.
        val userId = (sessionStatus as SessionState.LoggedIn).userId
        // Maps only the success value; a Left is returned as is, still holding the NetworkError.
        val mapped = when (val response = remoteDataSource.fetchAds(userId, start, size)) {
            is Either.Right -> Either.Right(userAdsMapper.apply(response.value))
            is Either.Left -> response
        }
        // Converts only the failure side, turning the raw NetworkError into the FetchError that
        // callers see.
        return when (mapped) {
            is Either.Right -> Either.Right(mapped.value)
            is Either.Left -> Either.Left(mapped.value.toAdStatus())
        }
    }

    /**
     * Follows the same session check, mapping and error conversion as fetchPage, but for one ad
     * looked up by adId.
     */
    override suspend fun fetchAdDetail(adId: String): Either<FetchError, UserAd> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        if (!sessionStatus.isLoggedIn) return Either.Left(FetchError.UserNotLogged.instance)
        val userId = (sessionStatus as SessionState.LoggedIn).userId
        val mapped = when (val response = remoteDataSource.fetchAd(userId, adId)) {
            is Either.Right -> Either.Right(userAdMapper.apply(response.value))
            is Either.Left -> response
        }
        return when (mapped) {
            is Either.Right -> Either.Right(mapped.value)
            is Either.Left -> Either.Left(mapped.value.toAdStatus())
        }
    }
}
