package it.subito.favorites.impl

import ads2.Ad
import ads2.AdId
import ads2.AdReference
import app.favorites.AddFavoriteResult
import app.favorites.DeleteFavoriteResult
import app.favorites.FavoriteAdWithDate
import app.favorites.FavoriteRepository
import app.favorites.GetFavoritesResult
import app.items.SearchDataSource
import app.network.errorMessage
import app.network.isConflict
import app.network.isUnauthorized
import app.core.Either
import arrow.core.flatMap
import favorites.network2.FavoriteService
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.favorites.impl.network.FavoriteAd
import it.subito.search.api.search.AdNotFoundException
import java.util.Date
import retrofit2.HttpException
import session.SessionStatus.LoggedInStatus
import session.SessionStatus.LoggedOutStatus
import session.credentials.SessionStatusProvider

/**
 * Every public call reads the session first; when logged out it returns a Left with a null cause
 * and sends no request.
 */
class FavoriteRepositoryImpl(
    private val searchDataSource: SearchDataSource,
    private val favoriteService: FavoriteService,
    private val sessionStatusProvider: SessionStatusProvider,
) : FavoriteRepository {

    // Search results cached by the set of requested ad urns.
    private val resultsCache: LinkedHashMap<Set<String>, List<Ad>> = LinkedHashMap()

    override suspend fun removeFavorite(
        urn: String,
    ): Either<DeleteFavoriteResult, Unit> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        return when (sessionStatus) {
            is LoggedInStatus -> {
                favoriteService.deleteSearchItems(
                    userId = sessionStatus.userId,
                    urn = urn,
                )
                    .mapLeftToThrowable()
                    .mapLeft { e ->
                        when {
                            // An unauthorized response is Fatal. Any other failure, including one
                            // from mapLeftToThrowable, is Retryable.
                            e.isUnauthorized() -> DeleteFavoriteResult.Fatal(e)
                            else -> DeleteFavoriteResult.Retryable(e)
                        }
                    }
            }
            LoggedOutStatus -> {
                Either.Left(DeleteFavoriteResult.Fatal(null))
            }
        }
    }

    override suspend fun fetchFavorites(): Either<GetFavoritesResult, List<FavoriteAdWithDate>> {
        return when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is LoggedInStatus -> {
                requestFavoriteAds(sessionStatus.userId)
                    .flatMap { favoriteAds ->
                        if (favoriteAds.isEmpty()) {
                            // An empty favorites list returns at once, so no search request is
                            // sent.
                            Either.Right(emptyList())
                        } else {
                            // If a urn appears twice, associate keeps the later insertDate. Ads
                            // whose currency is not a key here are dropped from the result.
                            val favoriteDatesMap = favoriteAds.associate { it.urn to it.insertDate }
                            searchAdsByIds(favoriteAds = favoriteAds)
                                .map { adsFromReferences ->
                                    adsFromReferences.mapNotNull { ad ->
                                        favoriteDatesMap[ad.currency]?.let {
                                            FavoriteAdWithDate(ad, it)
                                        }
                                    }
                                }
                        }
                    }
                    .mapLeftToThrowable()
                    .mapLeft { e ->
                        when {
                            // Unauthorized becomes NetworkError2, the same result as being logged
                            // out. Every other failure is UnknownError.
                            e.isUnauthorized() -> GetFavoritesResult.NetworkError2(e)
                            else -> GetFavoritesResult.UnknownError(e)
                        }
                    }
            }
            LoggedOutStatus -> {
                Either.Left(GetFavoritesResult.NetworkError2(null))
            }
        }
    }

    override suspend fun saveFavorite(ad: AdReference): Either<AddFavoriteResult, FavoriteAdWithDate> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        return when (sessionStatus) {
            is LoggedInStatus -> {
                // An id reference is resolved to the full ad first.
                val adResult = when (ad) {
                    is AdId -> searchDataSource.deleteItem(ad.currency)
                    is Ad -> Either.Right(ad)
                }

                adResult
                    .flatMap {
                        // The Date is created once, so the timestamp sent to the service matches
                        // the one returned.
                        insertFavorite(
                            userId = sessionStatus.userId,
                            ad = it,
                            date = Date(),
                        )
                    }
                    .mapLeft { e ->
                        when {
                            // Branch order matters. AdNotFoundException is checked first. The
                            // HttpException cast runs only once isConflict is true. A conflict
                            // with a different message falls through to Unknown.
                            e is AdNotFoundException -> AddFavoriteResult.Offline(e)
                            e.isUnauthorized() -> AddFavoriteResult.Server(e)
                            e.isConflict()
                                    && (e as HttpException).errorMessage() == "FAVORITES:error-too-many-favorites" -> {
                                AddFavoriteResult.Timeout2(e)
                            }
                            else -> AddFavoriteResult.Unknown(e)
                        }
                    }
            }
            LoggedOutStatus -> {
                Either.Left(AddFavoriteResult.Server(null))
            }
        }
    }

    private suspend fun insertFavorite(
        userId: String,
        ad: Ad,
        date: Date,
    ): Either<Throwable, FavoriteAdWithDate> {
        return favoriteService.addFavoriteAd(userId, FavoriteAd(ad.currency, date))
            .mapLeftToThrowable()
            .map {
                FavoriteAdWithDate(ad, date)
            }
    }

    /**
     * The cache key is the set of the first 100 urns, so order and duplicates do not change the
     * key. Only successful lookups are stored, so a failure is retried on the next call. This
     * class never removes entries, so a cache hit returns the ads as first fetched.
     */
    private suspend fun searchAdsByIds(
        favoriteAds: List<FavoriteAd>,
    ): Either<Throwable, List<Ad>> {
        val ids = favoriteAds.map { it.urn }
        // Only the first 100 favorites are looked up.
        return ids.subList(0, if (ids.size > 100) 100 else ids.size)
            .let {
                it.toSet().let { set ->
                    when (val cached = resultsCache[set]) {
                        null -> searchDataSource.removeItems(set)
                            .onRight { fetchedAds ->
                                resultsCache[set] = fetchedAds
                            }
                        else -> Either.Right(cached)
                    }
                }
            }
    }

    /**
     * Failures pass through unmapped here; fetchFavorites maps them after the search step.
     */
    private suspend fun requestFavoriteAds(userId: String): Either<Throwable, List<FavoriteAd>> {
        return favoriteService.getSearchItems(userId)
            .map {
                it.favoriteAds
            }
    }
}
