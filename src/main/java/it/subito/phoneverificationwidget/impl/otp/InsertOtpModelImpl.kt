/*
 * Keeps the OTP screen state in an MviModelImpl store seeded from the challenge, the phone number
 * and the prefix. It reacts to intents arriving at viewIntentObserver by updating state, posting
 * one-shot OtpFlowResult side effects and tracking events. Verification and resend are started in
 * viewModelScope through VerifyOtpContinuation and RetryToSendOtpContinuation, each given this
 * instance. A countdown started at construction, when attempts remain, rewrites retryAfterSeconds
 * as time passes and sets it to 0 when it ends.
 */
package it.subito.phoneverificationwidget.impl.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.login.social.SocialLoginApi
import app.login.social.SocialNetwork
import app.lookup.FlowLookup
import app.lookup.OtpRepository
import app.lookup.PhoneVerificationApi
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.phoneverification.events.CloseFlowClickEvent
import app.phoneverification.events.EndFlowClickEvent
import app.phoneverification.events.InsertOTPViewEvent
import app.phoneverification.events.RetrySendOtpClickEvent
import app.providers6.StringPairSource
import app.tracking.event.Tracker2
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.models.Challenge
import it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class InsertOtpModelImpl(
    val userId: String,
    val extra: String?,
    val source: SocialNetwork,
    val authenticationSource: AuthenticationSource,
    val challenge: Challenge,
    val phoneNumber: String,
    val prefix: String,
    private val countdownTimer: FlowLookup,
    val phoneVerificationWidgetRepository: SocialLoginApi,
    val saveLastChallengeUseCase: SaveLastChallengeUseCase,
    val lastChallengeProvider: PhoneVerificationApi,
    val invalidNumbersProvider: OtpRepository,
    val funnelIDProvider: StringPairSource,
    val tracker: Tracker2
) : ViewModel(), InsertOtpView {

    /**
     * The initial state takes attempts and retry delay from the challenge, with an empty OTP, no
     * error and no loading.
     */
    private val store = MviModelImpl<InsertOtpViewState, OtpFlowResult, InsertOtpViewIntent>(
        InsertOtpViewState(
            isLoading = false,
            prefix = prefix,
            phoneNumber = phoneNumber,
            otp = "",
            isOtpInvalid = false,
            remainingAttempts = challenge.remainingAttempts,
            retryAfterSeconds = challenge.retryAfterSeconds,
        ),
        false
    )

    /**
     * Reads the store's current state. Every update below copies this value and changes a few
     * fields.
     */
    val viewState: InsertOtpViewState
        get() = store.viewState

    fun postSideEffect(sideEffect: OtpFlowResult) {
        store.emitSideEffect(sideEffect)
    }

    fun postViewState(viewState: InsertOtpViewState) {
        store.setViewState(viewState)
    }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<OtpFlowResult>>
        get() = store.sideEffectLiveData

    override val viewStateSource: ObservableLiveData<InsertOtpViewState>
        get() = store.viewStateSource

    /**
     * Declared after store, because Kotlin runs initializers in order and viewState needs the
     * store. With no attempts left, no countdown starts.
     */
    init {
        if (viewState.remainingAttempts > 0) {
            startCountdownTimer()
        }
    }

    /**
     * consume() can yield null, which the final branch ignores.
     */
    override val viewIntentObserver = Observer<OneShotValue<InsertOtpViewIntent>> { intent ->
        when (val viewIntent = intent.consume()) {
            is InsertOtpViewIntent.OtpChanged ->
                postViewState(viewState.copy(otp = viewIntent.otp, isOtpInvalid = false))

            // Each click creates a new VerifyOtpContinuation and launches it in viewModelScope.
            InsertOtpViewIntent.OnConfirmClick ->
                viewModelScope.launch { VerifyOtpContinuation(this@InsertOtpModelImpl).verifyOtp() }

            InsertOtpViewIntent.OnBackClick ->
                postSideEffect(OtpFlowResult.NavigateBack)

            InsertOtpViewIntent.OnCloseClick -> {
                // The side effect is posted before the close event is tracked.
                postSideEffect(OtpFlowResult.ResumeWithClose)
                tracker.track(
                    CloseFlowClickEvent(
                        funnelId = funnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        socialNetwork = source,
                        prefix = prefix
                    )
                )
            }

            InsertOtpViewIntent.OnRetryClick -> {
                // The click is tracked before the resend work is launched.
                tracker.track(
                    RetrySendOtpClickEvent(
                        funnelID = funnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        source = source,
                        prefix = prefix,
                    )
                )
                viewModelScope.launch { RetryToSendOtpContinuation(this@InsertOtpModelImpl).retryToSendOtp() }
            }

            InsertOtpViewIntent.OnEndPhoneVerificationFlowClick -> {
                // The side effect is posted first, then the end-flow click is tracked with the
                // same funnel and source fields.
                postSideEffect(OtpFlowResult.ResumeWithEndPhoneVerificationFlow)
                tracker.track(
                    EndFlowClickEvent(
                        funnelId = funnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        socialNetwork = source,
                        prefix = prefix
                    )
                )
            }

            null -> Unit
        }
    }

    /**
     * Tracks InsertOTPViewEvent with the same funnel, authentication source, network and prefix
     * fields as the other events.
     */
    fun trackCodeResent() {
        tracker.track(
            InsertOTPViewEvent(
                funnelId = funnelIDProvider.getTitle(),
                authenticationSource = authenticationSource,
                socialNetwork = source,
                prefix = prefix
            )
        )
    }

    /**
     * Always counts down from the challenge's retryAfterSeconds, not from the current state. For
     * example, 30 s becomes 30000 ms with a 1000 ms step. Each emitted millisUntilFinished is
     * divided by 1000 and truncated, so 29500 becomes 29.
     */
    fun startCountdownTimer() {
        countdownTimer
            .observeTotal(
                challenge.retryAfterSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                1000L,
            )
            .onEach { millisUntilFinished ->
                postViewState(
                    viewState.copy(
                        retryAfterSeconds = (millisUntilFinished / 1000).toInt()
                    )
                )
            }
            // Once the countdown ends, the retry is allowed again.
            .onCompletion {
                // onCompletion also runs when the flow is cancelled or fails, so clearing the view
                // model's scope also sets retryAfterSeconds to 0.
                postViewState(viewState.copy(retryAfterSeconds = 0))
            }
            .launchIn(viewModelScope)
    }
}
