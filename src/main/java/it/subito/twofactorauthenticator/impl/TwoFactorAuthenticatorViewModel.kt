/*
 * Holds the two-factor screen state and reacts to view intents from the activity: typing,
 * confirming and resending the code, opening help, and the close-dialog flow. State lives in an
 * MviModelImpl store that starts in loading. Each change copies the current viewState and writes
 * the copy back, and one-shot UiEvents go out as side effects. On creation it tracks a page view
 * and launches loadFactors. The countdown and the launched coroutines run in viewModelScope, so
 * they stop when the view model is cleared.
 */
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
import di.factories.TwoFactorAuthHelpToggle
import app.tracking.event.Tracker2
import signup.tracking.CodeNotReceivedEvent
import signup.tracking.Close2FAEvent
import signup.tracking.RequestOTPEvent
import signup.tracking.ViewPageEvent
import signup.tracking.ViewDialogClosePageEvent
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Suppress("LongParameterList")
internal class TwoFactorAuthenticatorViewModel(
    internal val token: String,
    internal val source: TwoFactorAuthSource,
    private val countdownTimer: OtpTicker,
    private val resourceProvider: ResourcesProvider,
    internal val repository: TwoFactorAuthenticatorRepository,
    private val helpCenterUrlToggle: TwoFactorAuthHelpToggle,
    internal val tracker: Tracker2
) : TwoFactorAuthenticatorViewModel2,
    ViewModel() {

    /**
     * The screen starts in the loading state, and the lifecycle calls below are forwarded to this
     * store.
     */
    private val store = MviModelImpl<TwoFactorAuthenticatorViewState, UiEvent, TwoFactorAuthenticatorViewIntent>(
        initialState = TwoFactorAuthenticatorViewState(loading = true),
        false
    )

    private val observer = Observer<OneShotValue<TwoFactorAuthenticatorViewIntent>> { value ->
        value.consume()?.let { directions ->
            when (directions) {
                is TwoFactorAuthenticatorViewIntent.InsertOTP -> {
                    // Typing clears any earlier error and enables Continue only at exactly six
                    // characters. For example, "12345" keeps it disabled and "123456" enables it.
                    // Length counts characters, not digits.
                    updateViewState(
                        viewState.copy(
                            otpError = null,
                            ctaContinueEnabled = directions.otp.length == 6,
                            otp = directions.otp
                        )
                    )
                }

                TwoFactorAuthenticatorViewIntent.ConfirmOTP -> {
                    // Verification runs in a coroutine, so the observer returns at once.
                    viewModelScope.launch { verifyOTP() }
                }

                TwoFactorAuthenticatorViewIntent.OpenInfo -> {
                    tracker.track(
                        CodeNotReceivedEvent(
                            source = source
                        )
                    )
                    // The help URL is read from the feature flag on each tap, so a changed flag
                    // takes effect on the next tap.
                    postSideEffect(
                        UiEvent.OpenInfoWebView(
                            url = FeatureFlags.get(helpCenterUrlToggle)
                        )
                    )
                }

                TwoFactorAuthenticatorViewIntent.ResendOTP -> {
                    tracker.track(
                        RequestOTPEvent(
                            source = source
                        )
                    )
                    viewModelScope.launch { requestChallenge() }
                }

                TwoFactorAuthenticatorViewIntent.GoBack -> {
                    tracker.track(
                        ViewDialogClosePageEvent(source = source)
                    )
                    // This toggles rather than sets the flag, so a back press while the dialog is
                    // open hides it again. Tracking fires on every press, including one that hides
                    // the dialog.
                    updateViewState(
                        viewState.copy(
                            showCloseDialog = !viewState.showCloseDialog //revert the current value to show the dialog
                        )
                    )
                }
                TwoFactorAuthenticatorViewIntent.ConfirmClose -> {
                    tracker.track(
                        Close2FAEvent(source = source)
                    )
                    // The activity turns Dismissed into an Abandoned result and finishes.
                    postSideEffect(UiEvent.Dismissed)
                }
                TwoFactorAuthenticatorViewIntent.DismissCloseDialog -> {
                    updateViewState(
                        viewState.copy(
                            showCloseDialog = false // reset the value to hide the dialog
                        )
                    )
                }
            }
        }
    }

    /**
     * Updates copy from this current value, so successive updates build on the latest state.
     */
    val viewState: TwoFactorAuthenticatorViewState
        get() = store.viewState

    /**
     * The token's factors are loaded first; the first challenge follows them.
     */
    override fun onCreate() {
        // Send view tracking on creation of the page view
        tracker.track(
            ViewPageEvent(source = source)
        )
        viewModelScope.launch { loadFactors() }
    }

    override val viewStateSource: ObservableLiveData<TwoFactorAuthenticatorViewState>
        get() = store.viewStateSource

    override fun onPause() = store.onPause()

    override fun onResume() = store.onResume()

    override fun onDestroy() = store.onDestroy()

    override val viewIntentObserver
        get() = observer
    override val sideEffectLiveData
        get() = store.sideEffectLiveData

    override fun onStop() = store.onStop()

    fun postSideEffect(sideEffect: UiEvent) {
        store.emitSideEffect(sideEffect)
    }

    fun updateViewState(viewState: TwoFactorAuthenticatorViewState) {
        store.setViewState(viewState)
    }

    internal fun startCountdownTimer() {
        // The duration comes from retryAfterSeconds, with one tick per second. For example, 30
        // seconds gives 30000 ms and about 30 ticks of remaining time. Clearing viewModelScope
        // cancels collection, which stops the timer through awaitClose and runs onCompletion with
        // the cancellation cause.
        countdownTimer.start(viewState.retryAfterSeconds.seconds.inWholeMilliseconds, 1.seconds.inWholeMilliseconds)
            .onEach { millis: Long -> countdownTick(millis) }
            .onCompletion { cause -> countdownCompletion(this, cause) }
            .launchIn(viewModelScope)
    }

    /**
     * The error text is resolved now, and the typed code is cleared with Continue disabled, so six
     * characters must be typed again.
     */
    internal fun showError(@StringRes errorResId: Int) {
        updateViewState(
            viewState.copy(
                otpError = resourceProvider.getString(errorResId),
                otp = "", //clean the contents in the otp fields
                ctaContinueEnabled = false
            )
        )
    }
}
