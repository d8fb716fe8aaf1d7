package it.subito.adin.impl.networking.adcreateedit

import app.core.Either
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import ad.listing.ListingType
import typology.InvalidatingTypology

/**
 * Creating or editing an ad returns either a CreateAdError or a String; getConfiguration returns the
 * category's form. Only getConfiguration accepts nullable options.
 */
interface AdInCreationRepository {

    suspend fun createAd(
        userId: String,
        request: AdRequest,
    ): Either<CreateAdError, String>

    suspend fun getConfiguration(
        userId: String,
        categoryId: String,
        listingType: ListingType,
        shipmentAvailable: Boolean?,
        typology: InvalidatingTypology?,
    ): Either<AdConfigurationError, Config>

    suspend fun editAd(
        userId: String,
        adId: String,
        version: String,
        request: AdRequest,
    ): Either<CreateAdError, String>
}
