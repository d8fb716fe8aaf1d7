/*
 * Drives the complaint description screen by keeping the form state, turning view intents into
 * state updates and sending the complaint through the use case. On creation, a coroutine loads the
 * ad's vertical, the reason key from the saved route arguments and the login flags. Sending builds
 * the input from the current state, turns loading on and maps the result: success and a missing ad
 * emit OpenSent, a two-factor requirement emits Open2FA, and other failures set an error snackbar.
 * A successful two-factor result runs the send again with its access token, so the send path can
 * run twice for one report.
 */
package it.subito.complaint.impl.presentation.description

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.activity.result.contract.ActivityResultContract
import app.auth3.InputTwoFactorAuth
import app.auth3.TwoFactorAuthSource
import app.complaint.ComplaintUseCase
import app.core.Either
import app.vertical.VerticalFinder
import it.subito.complaint.impl.R
import it.subito.complaint.impl.data.exception.ComplaintCreationException
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import kotlinx.coroutines.launch
import session.credentials.SessionState
import toggles.addetail.AdComplaintToggle
import toggles.addetail.ComplaintConfiguration

internal class ComplaintDescriptionViewModel(
    private val handle: SavedStateHandle,
    private val contextProvider: DispatcherProvider,
    private val verticalInteractor: VerticalFinder,
    private val complaintAd: ComplaintAd,
    private val sendReportUseCase: ComplaintUseCase,
    private val sessionStatusProvider: SessionState,
    private val adinComplaintConfiguration: AdComplaintToggle,
    val twoFactorAuthResultContract: ActivityResultContract<InputTwoFactorAuth, TwoFactorAuthenticatorResult>
) : MVIModel<ComplaintDescriptionBusinessLogicState, ComplaintDescriptionUIState, ComplaintDescriptionViewIntent, ComplaintDescriptionEvent>(
    ComplaintDescriptionBusinessLogicState(),
    complaintDescriptionStateMapper(),
    contextProvider
) {

    /**
     * Reads the state again on each access, so every copy below starts from the values current at
     * that moment rather than from a snapshot.
     */
    private val state get() = currentState()

    init {
        // Vertical, reason and login flags keep their defaults until this coroutine finishes.
        viewModelScope.launch {
            val vertical = verticalInteractor.findVertical(complaintAd.categoryId)

            val isNotLoggedEnabled = (adinComplaintConfiguration.evaluate() as ComplaintConfiguration).notLoggedEnabled
            val isLoggedUser = sessionStatusProvider.isAuthenticated()

            // Not-logged reporting is on only when the toggle allows it and the user is not logged
            // in. The reason is the one picked on the reasons screen (the route's argument).
            setState(
                state.copy(
                    vertical = vertical,
                    reasonKey = handle.get<String>("reasonKey") ?: "",
                    isUserLoggedIn = isLoggedUser,
                    isNotLoggedEnabled = isNotLoggedEnabled && !isLoggedUser
                )
            )
        }
    }

    override fun processIntent(intent: ComplaintDescriptionViewIntent) {
        when (intent) {
            ComplaintDescriptionViewIntent.OnSendReportClick -> {
                viewModelScope.launch { performSendReport() }
            }

            is ComplaintDescriptionViewIntent.OnDescriptionChanged -> {
                val value = intent.value

                // Edits longer than 2000 characters are ignored and the old text stays. Pasting
                // 2001 characters changes nothing, while exactly 2000 is accepted.
                if (value.length <= 2000) {
                    viewModelScope.launch {
                        setState(
                            state.copy(
                                description = value
                            )
                        )
                    }
                }
            }

            is ComplaintDescriptionViewIntent.OnEmailChanged -> {
                val value = intent.value

                viewModelScope.launch {
                    setState(
                        state.copy(
                            email = value
                        )
                    )
                }
            }

            is ComplaintDescriptionViewIntent.OnPrivacyCheckedChange -> {
                // An unchanged value returns early, so no identical state is set. Unlike the text
                // fields, this update runs synchronously.
                if (state.privacyChecked == intent.checked) return
                setState(
                    state.copy(privacyChecked = intent.checked)
                )
            }

            is ComplaintDescriptionViewIntent.TwoFactorAuthResultReceived -> {

                when (val result = intent.result) {
                    is TwoFactorAuthenticatorResult.Success -> {
                        viewModelScope.launch {

                             // Sends again with the 2FA access token. Description, email and
                             // reason are read from the state again at this point.
                             performSendReport(result.accessToken)
                        }
                    }

                    // Generic and network failures share one message, and no retry starts by
                    // itself.
                    TwoFactorAuthenticatorResult.Error.Generic,
                    is TwoFactorAuthenticatorResult.Error.Network
                    -> showErrorSnackbar(R.string.two_fa_modal_generic_error)

                    TwoFactorAuthenticatorResult.Error.NoMoreAttempts ->
                        showErrorSnackbar(R.string.two_fa_modal_no_more_attempts_error)

                    // Abandoning 2FA changes nothing, because loading was already cleared before
                    // Open2FA was emitted.
                    TwoFactorAuthenticatorResult.Abandoned -> Unit
                }
            }

            ComplaintDescriptionViewIntent.OnPrivacyLinkClick -> {
                // The toggle is evaluated at click time, so the URL comes from its configuration
                // at that moment.
                emitEffect(
                    ComplaintDescriptionEvent.OpenUrl(
                        (adinComplaintConfiguration.evaluate() as ComplaintConfiguration).privacyUrl
                    )
                )
            }
        }
    }


    /**
     * accessToken is null on the first attempt and is set only when this is called after a
     * successful 2FA.
     */
    private suspend fun performSendReport(accessToken: String? = null) {
        // Description and email are trimmed only here; a blank email is sent as null.
        val complaint = ComplaintUseCase.Input(
            adUrn = complaintAd.urn,
            reasonKey = state.reasonKey,
            description = state.description.trim(),
            email = state.email.trim().ifEmpty { null },
            accessToken = accessToken,
        )

        // Loading is turned on just before the call and cleared by whichever handler runs
        // afterwards.
        setState(state.copy(isLoading = true))

        // Right means the complaint was created. Left carries the ComplaintCreationException that
        // decides the follow-up.
        when (val result = sendReportUseCase.process(complaint)) {
            is Either.Right -> handleReportSent()
            is Either.Left -> handleCreationFailure(result.value)
        }
    }

    private fun handleCreationFailure(e: ComplaintCreationException) {
        // Loading is cleared first, so every branch below leaves the screen idle, whatever it
        // shows next.
        setState(state.copy(isLoading = false))

        when (e) {
            is ComplaintCreationException.TFARequired -> {
                // Passes the session token to the 2FA flow, whose result comes back as
                // TwoFactorAuthResultReceived.
                emitEffect(
                    ComplaintDescriptionEvent.Open2FA(
                        input = InputTwoFactorAuth(
                            token = e.sessionToken,
                            source = TwoFactorAuthSource.AdComplaint
                        )
                    )
                )
            }

            is ComplaintCreationException.DescriptionTooLong -> {
                showErrorSnackbar(R.string.too_long_description_error)
            }

            is ComplaintCreationException.AdNotFound -> {
                // A missing ad is treated like a sent report and ends the flow through OpenSent
                // instead of showing an error.
                emitEffect(ComplaintDescriptionEvent.OpenSent)
            }

            else -> {
                // Any other exception type falls back to the generic unknown-error message.
                showErrorSnackbar(R.string.unknown_error)
            }
        }
    }

    private fun handleReportSent() {
        setState(state.copy(isLoading = false))

        emitEffect(ComplaintDescriptionEvent.OpenSent)
    }

    private fun showErrorSnackbar(message: Int) {
        // Replaces any earlier snackbar state. Nothing in this class clears it.
        setState(
            state.copy(
                snackbarState = SnackbarState(
                    message = message,
                    type = SnackbarState.SnackbarType.Error
                )
            )
        )
    }

}
