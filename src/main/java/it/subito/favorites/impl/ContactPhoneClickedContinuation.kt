package it.subito.favorites.impl

import ads2.ListingAd

internal suspend fun FavoritesAdsPresenter.contactPhoneClicked(ad: ListingAd) {
    try {
        val phoneNumber = retrievePhoneNumberFromAdUseCase.handle(ad)
        dialPhoneNumber(phoneNumber)
    } catch (ex: Throwable) {
        handleFetchError(ex)
    }
}
