/*
 * Loads an existing ad and everything the first edit step needs to show it. It first checks that
 * the user is logged in, then fetches the ad for that user and version. From the ad's features it
 * derives an optional invalidating typology, then fetches the shipping and form configurations in
 * parallel and combines all three into Output. Every error is mapped to a Failure, and the either
 * block stops at the first bind that fails.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import app.ad.schema.FieldGroupLookup
import arrow.core.Either
import it.subito.adin.impl.renbeto.stepone.usecase.EditAdInitialUseCase.Failure
import it.subito.adin.impl.renbeto.stepone.usecase.EditAdInitialUseCase.Input
import it.subito.adin.impl.renbeto.stepone.usecase.EditAdInitialUseCase.Output
import app.core.toArrow
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import session.isLoggedIn
import it.subito.adin.impl.networking.adcreateedit.AdCreateEditRepository
import it.subito.adin.impl.networking.adcreateedit.AdFetchError
import it.subito.shipping.api.configuration.ShippingConfiguration
import shipping.configuration.ConfigurationError as ShippingConfigurationError
import shipping.configuration.ShippingConfigurationUseCase
import typology.InvalidatingTypology
import kotlinx.coroutines.Dispatchers

internal class EditAdInitialUseCaseImpl internal constructor(
    private val shippingUseCase: ShippingConfigurationUseCase,
    private val configUseCase: FetchConfigUseCase,
    private val loadedAdRepository: AdCreateEditRepository,
    private val sessionStatusProvider: SessionStatusProvider
) : EditAdInitialUseCase {

    override suspend fun process(input: Input): Either<Failure, Output> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        // A logged-out session returns UserNotLoggedFailure before any network call is made.
        if (!sessionStatus.isLoggedIn) {
            return Either.Left(Failure.UserNotLoggedFailure)
        }
        return either {
            // This cast relies on isLoggedIn being true only for LoggedIn; any other state passing
            // that check would throw here.
            val userId = (sessionStatus as SessionState.LoggedIn).userId
            val loadedAd = with(loadedAdRepository) {
                fetchAd(
                    adId = input.adId,
                    userId = userId,
                    version = input.adVersion
                ).toArrow().mapLeft {
                    // AdNotFound becomes AdDeletedOnServerFailure and FetchNetworkError becomes
                    // MissingConnectivityFailure. Any other fetch error falls to
                    // ServiceUnavailableFailure.
                    when (it) {
                        is AdFetchError.AdNotFound ->
                            Failure.AdDeletedOnServerFailure

                        is AdFetchError.FetchNetworkError ->
                            Failure.MissingConnectivityFailure

                        else -> {
                            Failure.ServiceUnavailableFailure
                        }
                    }
                }.bind()
            }

            // Takes the first feature entry, in map iteration order, whose key is a dependent
            // field, and builds an InvalidatingTypology from its value and key. When no key
            // matches, dependency is null and is passed on as null.
            val dependency = loadedAd.adFeatures.entries
                .find { (key, _) -> FieldGroupLookup.isDependentField(key) }
                ?.let { (key, value) -> InvalidatingTypology(value, key) }

            // Shipping configuration and form configuration are fetched in parallel
            parZip(
                Dispatchers.IO,
                {
                    // Both lambdas run on Dispatchers.IO. If either one raises a Failure through
                    // bind, parZip cancels the other and the whole either returns that Failure.
                    executeShippingUseCase(loadedAd.categoryId, loadedAd.adTitle)
                        .bind()
                },
                {
                    // The configuration id is the ad's categoryId. A Network error maps to
                    // MissingConnectivityFailure and every other error maps to
                    // ServiceUnavailableFailure.
                    configUseCase.process(
                        FetchConfigUseCase.FetchConfigInput(
                            configurationId = loadedAd.categoryId,
                            isShipmentAvailable = loadedAd.isShipmentAvailable,
                            invalidatingTypology = dependency
                        )
                    ).toArrow().mapLeft { msg ->
                        when (msg) {
                            is FetchConfigUseCase.FetchConfigError.Network ->
                                Failure.MissingConnectivityFailure

                            else -> Failure.ServiceUnavailableFailure
                        }
                    }.bind()
                }
            ) { shippingConfiguration, config ->
                Output(
                    loadedAd,
                    shippingConfiguration,
                    config
                )
            }
        }
    }

    /**
     * Requests shipping configuration for the ad's category and title. NetworkError maps to
     * MissingConnectivityFailure and any other error maps to ServiceUnavailableFailure, matching
     * the other fetches.
     */
    private suspend fun executeShippingUseCase(
        categoryId: String,
        title: String
    ): Either<Failure, ShippingConfiguration> =
        shippingUseCase.execute(ShippingConfigurationUseCase.Input(categoryId, title)).toArrow()
            .mapLeft { error ->
                when (error) {
                    is ShippingConfigurationError.NetworkError ->
                        Failure.MissingConnectivityFailure

                    else ->
                        Failure.ServiceUnavailableFailure
                }
            }
}
