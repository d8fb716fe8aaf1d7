package it.subito.adin.impl.networking.adcreateedit

import app.core.Either

interface AdCreateEditRepository {

    /**
     * Loads the ad of the given owner: the given content version, or the latest when version is
     * null.
     */
    suspend fun fetchAd(adId: String, userId: String, version: String?): Either<AdFetchError, LoadedAd>
}
