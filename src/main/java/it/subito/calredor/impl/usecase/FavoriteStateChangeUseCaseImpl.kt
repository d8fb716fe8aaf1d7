/*
 * Toggles an ad's favorite state. It first asks the favorites service whether the ad is already
 * saved, then removes or adds it to match. A lookup exception is wrapped as an unknown error. A
 * failure from the lookup, add or remove step comes back as a Left holding an ads-limit result,
 * and success returns Unit on the Right.
 */
package it.subito.calredor.impl.usecase

import ads2.Ad
import app.core.Either
import app.core.Throwables
import app.favorites.Error
import app.favorites.Failure
import app.favorites.FavoritesService
import app.favorites.ResultFailure
import app.favorites.ThrowableFailure
import it.subito.calredor.impl.usecase.FavoriteDeletedAdsLimitUseCase.AdsLimitResult

internal class FavoriteStateChangeUseCaseImpl(
    private val favoritesInteractor: FavoritesService,
) : FavoriteDeletedAdsLimitUseCase {

    override suspend fun process(ad: Ad): Either<AdsLimitResult, Unit> {
        val lookupResult: Either<Throwable, Boolean> = try {
            Either.Right(favoritesInteractor.checkFavorite(ad.urn))
        } catch (e: Throwable) {
            // Fatal throwables go to the helper to be rethrown; other exceptions are kept as a
            // Left instead of leaving this method.
            Throwables.rethrowIfFatal(e)
            Either.Left(e)
        }
        // Wrapping the raw exception in Error.UnknownError gives lookup failures the same
        // ThrowableFailure type that add and remove return.
        val favoriteResult: Either<ThrowableFailure, Boolean> = when (lookupResult) {
            is Either.Right -> Either.Right(lookupResult.value)
            is Either.Left -> Either.Left(Error.UnknownError(lookupResult.value))
        }
        // Toggle the favorite state depending on the current one
        val changeResult: Either<ThrowableFailure, Unit> = when (favoriteResult) {
            is Either.Right -> if (favoriteResult.value) {
                // The ad is already a favorite, so it is removed by urn; adding needs the whole
                // Ad.
                favoritesInteractor.removeFavorite(ad.urn)
            } else {
                favoritesInteractor.addFavorite(ad)
            }

            is Either.Left -> favoriteResult
        }
        // A Unit success passes through unchanged; only failures are translated by handleError.
        return when (changeResult) {
            is Either.Right -> Either.Right(changeResult.value)
            is Either.Left -> Either.Left(handleError(changeResult.value))
        }
    }

    /**
     * Offline (ad not found), Unknown, Retryable and unmatched failures all map to GenericResult.
     * Server (unauthorized) and Fatal map to UnauthorizedResult, and Timeout2 (too many favourites)
     * to OverThresholdResult.
     */
    private fun handleError(error: ThrowableFailure): AdsLimitResult {
        // The else branch covers any failure type not listed, so those default to GenericResult.
        return when (error) {
            is ResultFailure.Offline ->
                AdsLimitResult.GenericResult.INSTANCE

            is ResultFailure.Timeout2 ->
                AdsLimitResult.OverThresholdResult.INSTANCE

            is ResultFailure.Server ->
                AdsLimitResult.UnauthorizedResult.INSTANCE

            is ResultFailure.Unknown ->
                AdsLimitResult.GenericResult.INSTANCE

            is Failure.Fatal ->
                AdsLimitResult.UnauthorizedResult.INSTANCE

            is Failure.Retryable ->
                AdsLimitResult.GenericResult.INSTANCE

            else -> AdsLimitResult.GenericResult.INSTANCE
        }
    }
}
