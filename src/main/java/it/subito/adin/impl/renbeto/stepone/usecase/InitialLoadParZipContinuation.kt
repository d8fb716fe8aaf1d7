/*
 * Runs two independent fetches as concurrent children of the receiver scope on the supplied
 * dispatcher. Each fetch turns its Either into a plain value by binding against its own Raise, so
 * a Left exits through that Raise instead of being returned. Both results are then joined and
 * packed into one output.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import arrow.core.raise.Raise
import it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigError
import it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigInput
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadErrorType
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadInput
import it.subito.adin.impl.renbeto.stepone.usecase.InitialLoadUseCase.InitialLoadOutput
import it.subito.shipping.api.configuration.ShippingConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import typology.InvalidatingTypology
import kotlin.coroutines.CoroutineContext

// Loads the shipping configuration and the form configuration in parallel,
// binding each result into the caller's either block.
internal suspend fun CoroutineScope.initialLoadParZip(
    coroutineDispatcher: CoroutineContext,
    shippingRaise: Raise<InitialLoadErrorType>,
    useCase: RenbeToStepOneUseCase,
    categoryId: String,
    input: InitialLoadInput,
    configRaise: Raise<InitialLoadErrorType>,
    configCategoryId: String,
    invalidatingTypology: InvalidatingTypology,
): InitialLoadOutput {
    val shippingDeferred = async(coroutineDispatcher) {
        with(shippingRaise) {
            // The shipping lookup is keyed by the category id plus the input title, and a Left
            // here raises through shippingRaise rather than configRaise.
            useCase.executeShippingUseCase(categoryId, input.title).bind()
        }
    }

    val configDeferred = async(coroutineDispatcher) {
        with(configRaise) {
            useCase.transformer.process(
                FetchConfigInput(
                    configurationId = configCategoryId,
                    invalidatingTypology = invalidatingTypology
                )
            ).mapLeft {
                // Maps the config failure into the shared error type before binding: Network is
                // matched by equality and the other two by type.
                when (it) {
                    FetchConfigError.Network -> InitialLoadErrorType.MissingConnectivityError
                    is FetchConfigError.NotLogged -> InitialLoadErrorType.UserNotLoggedError
                    is FetchConfigError.Unknown -> InitialLoadErrorType.ServiceUnavailableError
                }
            }.bind()
        }
    }

    // awaitAll returns a list in argument order typed by the common supertype, so destructuring
    // yields shipping then config, and it fails as soon as either deferred fails.
    val (shipping, config) = awaitAll(shippingDeferred, configDeferred)

    // The casts restore the static types lost in that list and hold only while the awaitAll
    // argument order stays the same.
    return InitialLoadOutput(
        shipping as ShippingConfiguration,
        config as Config
    )
}
