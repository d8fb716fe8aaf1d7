/*
 * Fetches, saves and removes the logged-in user's favorite ads through the favorite service,
 * resolving them to full ads through the item repository. Each public method reads the session
 * status first, and when not logged in returns a Left at once without any network call. Service
 * and lookup results arrive as Either with a Throwable on the left, which each method maps to its
 * own failure type, keeping unauthorized errors apart from the rest.
 */
package it.subito.favorites.impl

import ads2.AdId
import ads2.AdReference
import ads2.ListingAd
import app.favorites.Error
import app.favorites.Failure
import app.favorites.Favorite
import app.favorites.FavoritesRemoteService
import app.favorites.ResultFailure
import app.items.ItemRepository
import app.network.errorMessage
import app.network.isConflict
import app.network.isUnauthorized
import app.core.Either
import favorites.network2.FavoriteService
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.favorites.impl.network.FavoriteAd
import it.subito.search.api.search.AdNotFoundException
import java.util.Date
import retrofit2.HttpException
import session.SessionState.LoggedIn
import session.SessionState.NotLoggedIn

class FavoriteRepositoryImpl(
    private val searchDataSource: ItemRepository,
    private val favoriteService: FavoriteService,
    private val sessionStatusProvider: session.credentials.SessionState,
) : FavoritesRemoteService {

    /**
     * Unauthorized errors become Fatal and every other service error becomes Retryable.
     */
    override suspend fun removeFavorite(
        urn: String,
    ): Either<Failure, Unit> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        return when (sessionStatus) {
            is LoggedIn -> {
                favoriteService.deleteSearchItems(
                    userId = sessionStatus.userId,
                    ads = urn,
                )
                    .mapLeftToThrowable()
                    .mapLeft { e ->
                        when {
                            e.isUnauthorized() -> Failure.Fatal(e)
                            else -> Failure.Retryable(e)
                        }
                    }
            }
            NotLoggedIn -> {
                // No request is made here, so the Fatal failure carries no cause.
                Either.Left(Failure.Fatal(null))
            }
        }
    }

    override suspend fun fetchFavorites(): Either<Error, List<Favorite>> {
        return when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is LoggedIn -> {
                // The favorite list is requested first and the ad lookup second; a failure in
                // either skips straight to the mapLeft below.
                requestFavoriteAds(sessionStatus.userId)
                    .flatMap { favoriteAds ->
                        if (favoriteAds.isEmpty()) {
                            // An empty favorite list skips the ad lookup entirely.
                            Either.Right(emptyList())
                        } else {
                            // Maps each urn to its insert date; if a urn repeats, the later
                            // entry's date wins.
                            val favoriteDatesMap = favoriteAds.associate { it.urn to it.insertDate }
                            searchAdsByIds(favoriteAds = favoriteAds)
                                .map { adsFromReferences ->
                                    adsFromReferences.mapNotNull { ad ->
                                        favoriteDatesMap[ad.urn]?.let {
                                            // Lookup results whose urn is not in the map are
                                            // dropped, so the result can be shorter than the
                                            // favorite list, and its order follows the lookup
                                            // result.
                                            Favorite(ad, it)
                                        }
                                    }
                                }
                        }
                    }
                    .mapLeft { e ->
                        when {
                            // Unauthorized maps to NetworkError2 and anything else to
                            // UnknownError.
                            e.isUnauthorized() -> Error.NetworkError2(e)
                            else -> Error.UnknownError(e)
                        }
                    }
            }
            NotLoggedIn -> {
                Either.Left(Error.NetworkError2(null))
            }
        }
    }

    override suspend fun saveFavorite(ad: AdReference): Either<ResultFailure, Favorite> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        return when (sessionStatus) {
            is LoggedIn -> {
                // An id reference is resolved to the full ad first.
                val adResult = when (ad) {
                    is AdId -> searchDataSource.deleteItem(ad.urn)
                    is ListingAd -> Either.Right(ad)
                }

                adResult
                    .flatMap {
                        // The current time is the insert date, used both in the request and in the
                        // returned Favorite.
                        insertFavorite(
                            userId = sessionStatus.userId,
                            ad = it,
                            date = Date(),
                        )
                    }
                    .mapLeft { e ->
                        when {
                            // Checks run top to bottom and the first match decides, so an
                            // AdNotFoundException becomes Offline before the unauthorized check is
                            // reached.
                            e is AdNotFoundException -> ResultFailure.Offline(e)
                            e.isUnauthorized() -> ResultFailure.Server(e)
                            // Only a conflict whose error message equals this exact string becomes
                            // Timeout2; a conflict with any other message falls through to
                            // Unknown.
                            e.isConflict()
                                    && (e as HttpException).errorMessage() == "FAVORITES:error-too-many-favorites" -> {
                                ResultFailure.Timeout2(e)
                            }
                            else -> ResultFailure.Unknown(e)
                        }
                    }
            }
            NotLoggedIn -> {
                Either.Left(ResultFailure.Server(null))
            }
        }
    }

    /**
     * On success returns the ad and date that were sent, reading nothing back from the response.
     */
    private suspend fun insertFavorite(
        userId: String,
        ad: ListingAd,
        date: Date,
    ): Either<Throwable, Favorite> {
        return favoriteService.addFavoriteAd(userId, FavoriteAd(ad.urn, date))
            .mapLeftToThrowable()
            .map {
                Favorite(ad, date)
            }
    }

    /**
     * Every call fetches the ads again, so the list shows their current data.
     */
    private suspend fun searchAdsByIds(
        favoriteAds: List<FavoriteAd>,
    ): Either<Throwable, List<ListingAd>> {
        // Example: 150 favorites give a lookup of the first 100 urns, while 40 give all 40.
        val ids = favoriteAds.map { it.urn }
        // Only the first 100 favorites are looked up.
        return ids.subList(0, if (ids.size > 100) 100 else ids.size)
            .let {
                // Turning the urns into a set collapses duplicates, so each is looked up once.
                it.toSet().let { set ->
                    searchDataSource.removeItems(set)
                        .mapLeftToThrowable()
                }
            }
    }

    /**
     * Unwraps the service response to its list of entries, each carrying a urn and an insert date.
     */
    private suspend fun requestFavoriteAds(userId: String): Either<Throwable, List<FavoriteAd>> {
        return favoriteService.getSearchItems(userId)
            .mapLeftToThrowable()
            .map {
                it.list
            }
    }
}
