/*
 * Resolves a form Config, serving it from the shared FormConfigState when that state is editable
 * and the request is not invalidating, and otherwise asking the repository for it. The remote path
 * first reads the session state: a logged-out session yields NotLogged without any repository
 * call, while a logged-in session passes its user id together with the input fields to
 * getConfiguration. Repository failures are collapsed into two cases, Network for
 * ConfigurationNetworkError and Unknown for every other error.
 */
package it.subito.adin.impl.renbeto.stepone.usecase

import app.core.Either
import app.core.Either.Left
import app.core.Either.Right
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.Config
import it.subito.adin.impl.renbeto.flowstate.FormConfigState
import it.subito.adin.impl.networking.adcreateedit.AdConfigurationError
import it.subito.adin.impl.networking.adcreateedit.AdInCreationRepository
import session.SessionState

internal class FetchConfigUseCaseImpl(
    private val adInCreationRepository: AdInCreationRepository,
    private val sessionStatusProvider: session.credentials.SessionState,
    private val configurationCache: FormConfigState,
) : FetchConfigUseCase {

    override suspend fun process(
        input: FetchConfigUseCase.FetchConfigInput,
    ): Either<FetchConfigUseCase.FetchConfigError, Config> {
        // Setting isInvalidating forces a remote fetch even when the cached config is editable:
        // isEditable true with isInvalidating true goes to fetchFromRemote, while isEditable true
        // with isInvalidating false returns the cached config.
        return if (configurationCache.isEditable && !input.isInvalidating) {
            Right(configurationCache.config)
        } else {
            fetchFromRemote(input.configurationId, input)
        }
    }

    private suspend fun fetchFromRemote(
        configurationId: String,
        input: FetchConfigUseCase.FetchConfigInput,
    ): Either<FetchConfigUseCase.FetchConfigError, Config> =
        when (val loginState: SessionState = sessionStatusProvider.sessionStatus) {
            is SessionState.LoggedIn -> {
                val adType = input.adType
                val invalidatingTypology = input.invalidatingTypology
                val isShipmentAvailable = input.isShipmentAvailable
                when (
                    val result = adInCreationRepository.getConfiguration(
                        loginState.userId,
                        configurationId,
                        adType,
                        isShipmentAvailable,
                        invalidatingTypology,
                    )
                ) {
                    is Right -> Right(result.value)
                    is Left -> {
                        // Any error other than ConfigurationNetworkError maps to Unknown, so
                        // further repository error types surface as Unknown without any change
                        // here.
                        @Suppress("UnnecessaryVariable")
                        when (val it: AdConfigurationError = result.value) {
                            is AdConfigurationError.ConfigurationNetworkError -> {
                                Left(FetchConfigUseCase.FetchConfigError.Network)
                            }
                            else -> {
                                Left(FetchConfigUseCase.FetchConfigError.Unknown)
                            }
                        }
                    }
                }
            }
            // With no else branch, this when expression compiles only while LoggedIn and
            // NotLoggedIn cover every SessionState value.
            SessionState.NotLoggedIn -> Left(FetchConfigUseCase.FetchConfigError.NotLogged)
        }
}
