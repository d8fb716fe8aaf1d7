package it.subito.adin.impl.renbeto.stepone.usecase

import arrow.core.Either
import app.event.SuspendTransformer
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.shipping.api.configuration.ShippingConfiguration
import session.SessionState
import typology.InvalidatingTypology

/**
 * Step one's load for a new ad (written from its callers): the checks of the user's ads in the category, then the
 * category's shipping configuration and form configuration.
 */
interface InitialLoadUseCase :
    SuspendTransformer<InitialLoadUseCase.InitialLoadInput, Either<InitialLoadUseCase.InitialLoadError, InitialLoadUseCase.InitialLoadOutput>> {

    /** The category and title the insertion starts with, for the session's user. */
    data class InitialLoadInput(
        val categoryId: String,
        val title: String?,
        val sessionStatus: SessionState,
        val typologyInfo: AdInTypologyInfo?,
    ) {
        val userId: String?
            get() = (sessionStatus as? SessionState.LoggedIn)?.userId
    }

    data class InitialLoadOutput(
        val categoryId: String,
        val shippingConfiguration: ShippingConfiguration,
        val configuration: Config,
        val sourceNsa: InvalidatingTypology?,
    )

    sealed class InitialLoadError {
        data object ThresholdReachedError : InitialLoadError()

        data object MissingConnectivityError : InitialLoadError()

        data object ProAutoForceMultigestionaleError : InitialLoadError()

        data object ServiceUnavailableError : InitialLoadError()

        data object UserNotLoggedError : InitialLoadError()
    }
}
