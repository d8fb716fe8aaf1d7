/*
 * Declares a suspend transformer contract that turns an Input (category id, optional title, user
 * id and optional typology info) into either an InitialLoadErrorType or an Output pairing a
 * shipping configuration with a form Config. Callers branch on the Either, and the sealed error
 * class gives a closed set of five failure cases that a when expression can match exhaustively.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import app.core.Either
import app.event.SuspendTransformer
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.shipping.api.configuration.ShippingConfiguration

internal interface AcceptedCategoriesLoader :
    SuspendTransformer<
        AcceptedCategoriesLoader.Input,
        Either<AcceptedCategoriesLoader.InitialLoadErrorType, AcceptedCategoriesLoader.Output>,
        > {

    /**
     * Input data for initial load use case.
     */
    data class Input(
        val categoryId: String,
        val title: String?,
        val userId: String,
        val typologyInfo: AdInTypologyInfo?,
    )

    /**
     * Output data that [AcceptedCategoriesLoader] use cases will return.
     */
    data class Output(
        val shippingConfiguration: ShippingConfiguration,
        val config: Config,
    )

    /**
     * Possible errors configurations on initial load of configuration.
     */
    sealed class InitialLoadErrorType {
        /**
         * Each error case is a stateless data object, so callers match on the case alone and no
         * extra detail travels with the failure.
         */
        data object MissingConnectivity : InitialLoadErrorType()

        data object ThresholdReached : InitialLoadErrorType()

        data object ProAutoForceMultigestionale : InitialLoadErrorType()

        data object UserNotLogged : InitialLoadErrorType()

        data object ServiceUnavailable : InitialLoadErrorType()
    }
}
