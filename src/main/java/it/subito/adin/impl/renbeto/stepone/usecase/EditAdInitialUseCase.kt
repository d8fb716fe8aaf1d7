/*
 * Declares a suspend transformation that loads an existing ad for editing. An ad id and an
 * optional version go in. Either one of four failure kinds comes out, or the loaded ad with its
 * shipping configuration and form config.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import arrow.core.Either
import app.event.SuspendTransformer
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.adin.impl.networking.adcreateedit.LoadedAd
import it.subito.shipping.api.configuration.ShippingConfiguration

internal interface EditAdInitialUseCase :
    SuspendTransformer<EditAdInitialUseCase.Input, Either<EditAdInitialUseCase.Failure, EditAdInitialUseCase.Output>> {

    /**
     * Every failure is a singleton, so callers can match all four in an exhaustive when.
     */
    sealed class Failure {
        data object UserNotLoggedFailure : Failure()
        data object AdDeletedOnServerFailure : Failure()
        data object ServiceUnavailableFailure : Failure()
        data object MissingConnectivityFailure : Failure()
    }

    data class Input(val adId: String, val adVersion: String?)

    data class Output(
        val loadedAd: LoadedAd,
        val shippingConfiguration: ShippingConfiguration,
        val config: Config
    )
}
