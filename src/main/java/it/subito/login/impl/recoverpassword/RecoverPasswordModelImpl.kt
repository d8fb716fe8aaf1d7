/*
 * Holds the recovery screen state and turns view intents into state changes, tracking events and
 * side effects. Intents arrive as one-shot values through viewIntentObserver, and state lives in
 * an MviModelImpl store that starts from the passed email. Confirming runs the repository call in
 * viewModelScope, moving the state to loading and then to SUCCESS or an error. Close and open-mail
 * intents become side effects for the activity's observer.
 */
package it.subito.login.impl.recoverpassword

import app.analytics.ForgotPasswordClickEvent
import app.analytics.ResendPasswordPageEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import app.tracking.event.Tracker2

internal class RecoverPasswordModelImpl(
    email: String?,
    private val recoverPasswordUseCase: RecoverPasswordRepository,
    private val errorHelper: RecoverPasswordModelState,
    private val tracker: Tracker2,
) : ViewModel(), RecoverPasswordViewModel, MviViewModel<RecoverPasswordViewState, RecoverPasswordUiState, RecoverPasswordViewIntent> {

    private val store = MviModelImpl<RecoverPasswordViewState, RecoverPasswordUiState, RecoverPasswordViewIntent>(
        RecoverPasswordViewState(email = email.orEmpty()),
        false,
    )

    override val viewStateSource: ObservableLiveData<RecoverPasswordViewState> get() = store.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<RecoverPasswordUiState>> get() = store.sideEffectLiveData

    val viewState: RecoverPasswordViewState
        get() = store.viewState

    override fun onCreate() {
        // The page view is tracked once per onCreate call.
        tracker.track(ResendPasswordPageEvent())
    }

    override fun onStart() = store.onStart()

    override fun onResume() = store.onResume()

    override fun onPause() = store.onPause()

    override fun onStop() = store.onStop()

    /**
     * getContentIfNotHandled yields null for a value already consumed; null lands in the else
     * branch, so a re-delivered intent does nothing.
     */
    override val viewIntentObserver: Observer<OneShotValue<RecoverPasswordViewIntent>> = Observer {
        handleIntent(it.getContentIfNotHandled())
    }

    fun setViewState(viewState: RecoverPasswordViewState) {
        store.setViewState(viewState)
    }

    private fun handleIntent(viewIntent: RecoverPasswordViewIntent?) {
        when (viewIntent) {
            RecoverPasswordViewIntent.CloseClick -> {
                // IdleState tells the observer to finish the activity.
                store.emitSideEffect(RecoverPasswordUiState.IdleState.INSTANCE)
            }

            RecoverPasswordViewIntent.ConfirmClick -> {
                // The click is tracked before the request starts, whatever its outcome.
                tracker.track(ForgotPasswordClickEvent())
                viewModelScope.launch {
                    // Loading is set before the call, and viewState is read again after the
                    // suspension, so edits made in the meantime are kept.
                    setViewState(viewState.copy(loading = true))
                    when (val result = recoverPasswordUseCase.sendRecoveryEmail(viewState.email)) {
                        is Either.Right -> {
                            setViewState(viewState.copy(loading = false, mode = RecoverPasswordStep.SUCCESS))
                        }

                        is Either.Left -> {
                            // String resource shown for each recovery error
                            val errorMessage = when (result.value) {
                                is RecoverPasswordError.ServiceUnavailableError -> 2132018279
                                is RecoverPasswordError.InvalidEmailDomainError -> 2132019408
                                is RecoverPasswordError.InvalidEmailError -> 2132019409
                                is RecoverPasswordError.AbuseError -> 2132019407
                                is RecoverPasswordError.UnknownError -> 2132018291
                                else -> 2132018291
                            }
                            // Any error type not listed falls back to the same value as
                            // UnknownError; loading is cleared in every error case.
                            setViewState(viewState.copy(loading = false, error = errorMessage))
                        }
                    }
                }
            }

            is RecoverPasswordViewIntent.EmailInserted -> {
                // The button follows the field: typing "a" enables it, and clearing it to ""
                // disables it.
                setViewState(viewState.copy(email = viewIntent.email, buttonEnabled = viewIntent.email.isNotEmpty()))
            }

            RecoverPasswordViewIntent.OpenMailClick -> {
                store.emitSideEffect(RecoverPasswordUiState.SentState.INSTANCE)
            }

            else -> {}
        }
    }
}
