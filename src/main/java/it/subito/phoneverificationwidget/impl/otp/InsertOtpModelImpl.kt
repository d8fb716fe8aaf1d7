package it.subito.phoneverificationwidget.impl.otp

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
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

/**
 * ViewModel for the OTP step. Its state starts from the challenge's remaining attempts and retry
 * delay.
 */
class InsertOtpModelImpl(
    private val userId: String,
    private val extra: String?,
    private val source: SocialNetwork,
    private val authenticationSource: AuthenticationSource,
    private val challenge: Challenge,
    private val phoneNumber: String,
    private val prefix: String,
    private val countdownTimer: FlowLookup,
    private val phoneVerificationWidgetRepository: SocialLoginApi,
    private val saveLastChallengeUseCase: SaveLastChallengeUseCase,
    private val lastChallengeProvider: PhoneVerificationApi,
    private val invalidNumbersProvider: OtpRepository,
    private val funnelIDProvider: StringPairSource,
    private val tracker: Tracker2
) : ViewModel(), InsertOtpView {

    private val store = MviModelImpl(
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

    val viewState: InsertOtpViewState
        get() = store.viewState

    fun postSideEffect(sideEffect: OtpFlowResult) {
        store.emitSideEffect(sideEffect)
    }

    fun postViewState(viewState: InsertOtpViewState) {
        store.setViewState(viewState)
    }

    override fun accessSideEffects() = store.accessSideEffects()

    override fun accessViewStates() = store.accessViewStates()

    override fun onStartSafe() = store.onStartSafe()

    override fun onStopSafe() = store.onStopSafe()

    override fun onResumeSafe() = store.onResumeSafe()

    override fun onPauseSafe() = store.onPauseSafe()

    /**
     * This block must stay below the store property. viewState reads store, which is still null
     * until its initializer has run.
     */
    init {
        // With no attempts left the retry button is hidden, so no countdown is started.
        if (viewState.remainingAttempts > 0) {
            startCountdownTimer()
        }
    }

    /**
     * consume() gives null for an intent already handled, which is ignored.
     */
    override val viewIntentObserver = Observer<OneShotValue<InsertOtpViewIntent>> { intent ->
        when (val viewIntent = intent.consume()) {
            is InsertOtpViewIntent.OtpChanged ->
                postViewState(viewState.copy(otp = viewIntent.otp, isOtpInvalid = false))

            // Verification runs in viewModelScope and is cancelled when the ViewModel is cleared.
            InsertOtpViewIntent.OnConfirmClick ->
                viewModelScope.launch { verifyOtp() }

            InsertOtpViewIntent.OnBackClick ->
                postSideEffect(OtpFlowResult.NavigateBack)

            InsertOtpViewIntent.OnCloseClick -> {
                postSideEffect(OtpFlowResult.ResumeWithClose)
                tracker.track(
                    eventData = CloseFlowClickEvent(
                        funnelId = funnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        socialNetwork = source,
                        prefix = prefix
                    )
                )
            }

            InsertOtpViewIntent.OnRetryClick -> {
                tracker.track(
                    eventData = RetrySendOtpClickEvent(
                        funnelId = funnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        socialNetwork = source,
                        prefix = prefix,
                    )
                )
                // The retry click is tracked before the resend starts, so it is recorded even if
                // the resend fails.
                viewModelScope.launch { retryToSendOtp() }
            }

            InsertOtpViewIntent.OnEndPhoneVerificationFlowClick -> {
                postSideEffect(OtpFlowResult.ResumeWithEndPhoneVerificationFlow)
                tracker.track(
                    eventData = EndFlowClickEvent(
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

    override fun trackCodeResent() {
        tracker.track(
            eventData = InsertOTPViewEvent(
                funnelId = funnelIDProvider.getTitle(),
                authenticationSource = authenticationSource,
                socialNetwork = source,
                prefix = prefix
            )
        )
    }

    /**
     * Counts down from the challenge's original delay, not from the current state. For example, 30
     * s gives 30000 ms with a tick every 1000 ms. Each tick truncates to whole seconds, so 29500
     * ms shows 29.
     */
    private fun startCountdownTimer() {
        countdownTimer
            .observeTotal(
                totalDuration = challenge.retryAfterSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                interval = 1000L,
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
                // onCompletion also runs on cancellation or failure, such as when viewModelScope
                // is cleared, so retryAfterSeconds ends at 0 in every case.
                postViewState(viewState.copy(retryAfterSeconds = 0))
            }
            .launchIn(viewModelScope)
    }
}
