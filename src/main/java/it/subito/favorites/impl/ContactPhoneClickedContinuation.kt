/*
 * Looks up the ad's phone number and dials it, sending every failure except cancellation to
 * handleFetchError.
 */
package it.subito.favorites.impl

import ads2.ListingAd
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FavoritesAdsPresenter.contactPhoneClicked(ad: ListingAd) {
    try {
        val phoneNumber = retrievePhoneNumberFromAdUseCase.handle(ad)
        dialPhoneNumber(phoneNumber)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        handleFetchError(ex)
    }
}
