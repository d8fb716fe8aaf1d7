package it.subito.twofactorauthenticator.impl

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.TwoFactorAuthSource
import app.event.OneShotValue
import feature.toggles.FeatureFlags
import it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import toggle.TwoFactorAuthenticatorHelpToggle
import app.tracking.event.Tracker2
import signup.tracking.CodeNotReceivedClickEvent
import signup.tracking.ExitChallengeClickEvent
import signup.tracking.RequestOtpEvent
import signup.tracking.ViewChallengePageEvent
import signup.tracking.ViewExitChallengePageEvent
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Suppress("LongParameterList")
internal class TwoFactorAuthenticatorViewModel(
    private val token: String,
    private val source: TwoFactorAuthSource,
    private val countdownTimer: OtpTicker,
    private val resourceProvider: ResourcesProvider,
    private val repository: TwoFactorAuthenticatorRepository,
    private val helpCenterUrlToggle: TwoFactorAuthenticatorHelpToggle,
    private val tracker: Tracker2
) : TwoFactorAuthenticatorModel,
    MviViewModel<TwoFactorAuthenticatorViewState, UiEvent, TwoFactorAuthenticatorViewIntent>,
    ViewModel() {

    /**
     * The screen starts in loading until the first challenge request in onCreate answers.
     */
    private val store = MviModelImpl<TwoFactorAuthenticatorViewState, UiEvent, TwoFactorAuthenticatorViewIntent>(
        initialState = TwoFactorAuthenticatorViewState(loading = true),
        false
    )

    private val observer = Observer<OneShotValue<TwoFactorAuthenticatorViewIntent>> { value ->
        value.consume()?.let { directions ->
            when (directions) {
                is TwoFactorAuthenticatorViewIntent.InsertOTP -> {
                    // Continue is enabled only for exactly six characters, e.g. "12345" keeps it
                    // disabled, and any earlier error is cleared as the user types.
                    setViewState(
                        viewState.copy(
                            errorMessage = null,
                            ctaContinueEnabled = directions.otp.length == 6,
                            otp = directions.otp
                        )
                    )
                }

                TwoFactorAuthenticatorViewIntent.ConfirmOTP -> {
                    viewModelScope.launch {
                        // otp must be set before ConfirmOTP is sent; a null otp throws here.
                        when (val result = repository.verifyOTP(token, viewState.otp!!)) {
                            is TwoFactorAuthenticatorRepository.VerifyResult.Success -> {
                                postSideEffect(UiEvent.ResumeWithSuccess(result.otp))
                            }

                            is TwoFactorAuthenticatorRepository.VerifyResult.InvalidOtp -> {
                                // A wrong code triggers a new email challenge, which resets the
                                // fields and restarts the countdown.
                                when (val challengeResult = repository.requestChallenge(token = token, channel = "email")) {
                                    is RequestChallengeResult.Success -> {
                                        setViewState(
                                            viewState.copy(
                                                otp = "", // clear the text in the views when entering a new otp
                                                errorMessage = null, //reset any potential error
                                                ctaContinueEnabled = false,
                                                ctaResendVisible = false,
                                                loading = false,
                                                ctaInfoVisible = false,
                                                retryAfterSeconds = result.retryAfterSeconds ?: 0,
                                                showCloseDialog = false
                                            )
                                        )

                                        startCountdown()
                                    }

                                    is RequestChallengeResult.Failure -> {
                                        showError(R.string.two_factor_auth_error_generic_error)
                                    }

                                    is RequestChallengeResult.NoMoreAttempts -> {
                                        // No attempts left ends the screen with
                                        // Error.NoMoreAttempts.
                                        postSideEffect(UiEvent.Closed)
                                    }
                                }
                                // Runs after every challenge outcome, so the invalid-code message
                                // and a cleared otp are the last state set.
                                showError(R.string.two_factor_auth_error_invalid_otp)
                            }

                            is TwoFactorAuthenticatorRepository.VerifyResult.Failure -> {
                                // InvalidAuth and Generic share the generic message; only captcha
                                // and unidentified consumer get their own text.
                                val errorMessage = when (result) {
                                    is TwoFactorAuthenticatorRepository.VerifyResult.Failure.CaptchaToken ->
                                        R.string.two_factor_auth_error_show_captcha
                                    is TwoFactorAuthenticatorRepository.VerifyResult.Failure.UnidentifiedConsumer ->
                                        R.string.two_factor_auth_error_unidentified_consumer
                                    is TwoFactorAuthenticatorRepository.VerifyResult.Failure.InvalidAuth,
                                    TwoFactorAuthenticatorRepository.VerifyResult.Failure.Generic ->
                                        R.string.two_factor_auth_error_generic_error
                                }
                                showError(errorMessage)
                            }

                            is TwoFactorAuthenticatorRepository.VerifyResult.NoMoreAttempts -> {
                                postSideEffect(UiEvent.Closed)
                            }
                        }
                    }
                }

                TwoFactorAuthenticatorViewIntent.OpenInfo -> {
                    tracker.track(
                        CodeNotReceivedClickEvent(
                            source = source
                        )
                    )
                    // The help URL is read from the feature flag at click time, not at creation.
                    postSideEffect(
                        UiEvent.OpenInfoWebView(
                            url = FeatureFlags.get(helpCenterUrlToggle)
                        )
                    )
                }

                TwoFactorAuthenticatorViewIntent.ResendOTP -> {
                    tracker.track(
                        RequestOtpEvent(
                            source = source
                        )
                    )
                    viewModelScope.launch {
                        when (val result = repository.requestChallenge(token = token, channel = "email")) {
                            is RequestChallengeResult.Success -> {
                                setViewState(
                                    viewState.copy(
                                        errorMessage = null, //reset any potential error
                                        ctaContinueEnabled = false, //disable the continue button
                                        ctaResendVisible = false,
                                        loading = false,
                                        ctaInfoVisible = false, //hide info cta
                                        otp = "", // clear the text in the views
                                        retryAfterSeconds = result.retryAfterSeconds,
                                        showCloseDialog = false //reset the value to hide the dialog
                                    )
                                )
                                startCountdown()
                            }

                            is RequestChallengeResult.Failure -> {
                                showError(R.string.two_factor_auth_error_generic_error)
                            }

                            is RequestChallengeResult.NoMoreAttempts -> {
                                postSideEffect(UiEvent.Closed)
                            }
                        }
                    }
                }

                // Tracked on every back press, including the one that hides the dialog again.
                TwoFactorAuthenticatorViewIntent.GoBack -> {
                    tracker.track(
                        ViewExitChallengePageEvent(source = source)
                    )
                    // Toggling means a second back press hides the dialog rather than closing the
                    // screen.
                    setViewState(
                        viewState.copy(
                            showCloseDialog = !viewState.showCloseDialog //revert the current value to show the dialog
                        )
                    )
                }
                TwoFactorAuthenticatorViewIntent.ConfirmClose -> {
                    tracker.track(
                        ExitChallengeClickEvent(source = source)
                    )
                    postSideEffect(UiEvent.Dismissed)
                }
                TwoFactorAuthenticatorViewIntent.DismissCloseDialog -> {
                    setViewState(
                        viewState.copy(
                            showCloseDialog = false // reset the value to hide the dialog
                        )
                    )
                }
            }
        }
    }

    val viewState: TwoFactorAuthenticatorViewState
        get() = store.viewState

    /**
     * Only this first challenge fills email; later challenges keep the value set here.
     */
    override fun onCreate() {
        // Send view tracking on creation of the page view
        tracker.track(
            ViewChallengePageEvent(source = source)
        )
        viewModelScope.launch {
            val challengeResult = repository.requestChallenge(token = token, channel = "email")
            when (challengeResult) {
                is RequestChallengeResult.Success -> {
                    setViewState(
                        viewState.copy(
                            email = challengeResult.email,
                            otp = "",
                            errorMessage = null,
                            ctaContinueEnabled = false,
                            ctaResendVisible = false,
                            loading = false,
                            ctaInfoVisible = false,
                            retryAfterSeconds = challengeResult.retryAfterSeconds,
                            showCloseDialog = false
                        )
                    )

                    startCountdown()
                }

                is RequestChallengeResult.Failure -> {
                    showError(R.string.two_factor_auth_error_generic_error)
                }

                is RequestChallengeResult.NoMoreAttempts -> {
                    postSideEffect(UiEvent.Closed)
                }
            }
        }
    }

    override val viewStateSource: ObservableLiveData<TwoFactorAuthenticatorViewState>
        get() = store.viewStateSource

    override fun onPause() = store.onPause()

    override fun onResume() = store.onResume()

    override fun onDestroy() = store.onDestroy()

    override val sideEffectObserver
        get() = observer
    override val sideEffectLiveData
        get() = store.sideEffectLiveData

    override fun onStop() = store.onStop()

    fun postSideEffect(sideEffect: UiEvent) {
        store.emitSideEffect(sideEffect)
    }

    fun setViewState(viewState: TwoFactorAuthenticatorViewState) {
        store.setViewState(viewState)
    }

    /**
     * With retryAfterSeconds = 30 the ticker runs 30 000 ms in 1 000 ms steps. Each tick is
     * truncated to whole seconds, e.g. 29 999 ms gives 29.
     */
    private fun startCountdown() {
        // Each call starts a new collection in viewModelScope, so it stops when the view model is
        // cleared.
        countdownTimer.start(viewState.retryAfterSeconds.seconds.inWholeMilliseconds, 1.seconds.inWholeMilliseconds)
            .onEach { millis: Long ->
                val secondsLeft: Int = millis.milliseconds.inWholeSeconds.toInt()
                // While counting, resend and info stay hidden and continue is enabled.
                setViewState(
                    viewState.copy(
                        retryAfterSeconds = secondsLeft,
                        ctaResendVisible = false,
                        ctaInfoVisible = false,
                        ctaContinueEnabled = true
                    )
                )
            }
            .onCompletion {
                // onCompletion also runs on cancellation, so this state is set when the scope ends
                // as well.
                setViewState(
                    viewState.copy(
                        //show resend button when countdown has finished
                        ctaResendVisible = true,
                        //show CTA to open webview
                        ctaInfoVisible = true,
                        //disable the continue button
                        ctaContinueEnabled = false
                    )
                )
            }.launchIn(viewModelScope)
    }

    /**
     * Clearing otp forces all six characters to be entered again, and continue stays disabled
     * until then.
     */
    private fun showError(@StringRes errorResId: Int) {
        setViewState(
            viewState.copy(
                errorMessage = resourceProvider.getString(errorResId),
                otp = "", //clean the contents in the otp fields
                ctaContinueEnabled = false
            )
        )
    }
}
