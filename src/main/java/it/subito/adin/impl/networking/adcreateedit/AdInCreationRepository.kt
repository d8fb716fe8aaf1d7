package it.subito.adin.impl.networking.adcreateedit

import app.core.Either
import ad.listing.ListingType
import typology.InvalidatingTypology

/**
 * Every operation returns either a CreateAdError or a String. Only createAdWithOptions accepts
 * nullable options.
 */
interface AdInCreationRepository {

    suspend fun createAd(
        userId: String,
        request: AdCreateEditRequest,
    ): Either<CreateAdError, String>

    suspend fun createAdWithOptions(
        userId: String,
        categoryId: String,
        listingType: ListingType,
        shipmentAvailable: Boolean?,
        adInCategorySuggestionViewState: InvalidatingTypology?,
    ): Either<CreateAdError, String>

    suspend fun editAd(
        userId: String,
        adId: String,
        version: String,
        request: AdCreateEditRequest,
    ): Either<CreateAdError, String>
}
