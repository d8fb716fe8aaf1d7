/*
 * Declares the contract for loading a form Config from a configuration id, returning either one of
 * three FetchConfigError cases or the Config.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import app.core.Either
import app.event.SuspendTransformer
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import ad.listing.ListingType
import typology.InvalidatingTypology

interface FetchConfigUseCase :
    SuspendTransformer<FetchConfigUseCase.FetchConfigInput, Either<FetchConfigUseCase.FetchConfigError, Config>> {
    /**
     * Only configurationId and invalidatingTypology must be given; the rest default to a SELL
     * listing, unknown shipment availability and a non-invalidating request.
     */
    data class FetchConfigInput(
        val configurationId: String,
        val adType: ListingType = ListingType.SELL,
        val isShipmentAvailable: Boolean? = null,
        val invalidatingTypology: InvalidatingTypology?,
        val isInvalidating: Boolean = false,
    )

    sealed class FetchConfigError {
        data object Unknown : FetchConfigError()

        data object Network : FetchConfigError()

        data object NotLogged : FetchConfigError()
    }
}
