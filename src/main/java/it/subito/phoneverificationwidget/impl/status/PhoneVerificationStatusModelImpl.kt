/*
 * Fetches the user's phone verification status once, when the model is created, and turns the
 * result into one side effect for the view. A Right result is split by verified flag and remaining
 * attempts, and a Left result passes its error on. An analytics event is tracked after the effect
 * for every outcome except the plain unverified one. trackVerificationStatus logs the widget
 * request separately, only when a caller invokes it.
 */
package it.subito.phoneverificationwidget.impl.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.login.social.SocialLoginApi
import app.login.social.SocialNetwork
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect
import app.phoneverification.events.AlreadyVerifiedEvent
import app.phoneverification.events.ResumedErrorEvent
import app.phoneverification.events.ResumedNoAttemptsErrorEvent
import app.phoneverification.events.WidgetRequestedEvent
import app.providers6.StringPairSource
import app.tracking.event.Tracker2
import it.subito.login.api.AuthenticationSource
import kotlinx.coroutines.launch

class PhoneVerificationStatusModelImpl(
    val userId: String,
    val token: String?,
    val source: SocialNetwork,
    val authenticationSource: AuthenticationSource,
    private val phoneVerificationWidgetRepository: SocialLoginApi,
    private val funnelIDProvider: StringPairSource,
    private val tracker: Tracker2
) : ViewModel(), PhoneVerificationStatusViewModel,
    MviViewModel<PhoneVerificationStatusState, PhoneVerificationStatusSideEffect, PhoneVerificationStatusViewIntent> by
    MviModelImpl(
        initialState = PhoneVerificationStatusState(),
        debugEnabled = false
    ) {

    init {
        // Launched in viewModelScope, so the request is cancelled if the model is cleared before
        // it returns.
        viewModelScope.launch {
            val status = phoneVerificationWidgetRepository.getPhoneVerificationStatus(
                token = token, userId = userId
            )

            // Verified is checked first, so a verified status with 0 remaining attempts still
            // gives VerifiedEffect.
            if (status is Either.Right && status.value.isVerified) {
                emitSideEffect(PhoneVerificationStatusSideEffect.VerifiedEffect)
                tracker.track(AlreadyVerifiedEvent(funnelIDProvider.title, authenticationSource, source))
            } else if (status is Either.Right && status.value.remainingAttempts == 0) {
                // Only exactly 0 lands here; remainingAttempts 3 falls through to
                // InvalidCodeEffect.
                emitSideEffect(PhoneVerificationStatusSideEffect.RetriesExhaustedEffect)
                tracker.track(ResumedNoAttemptsErrorEvent(funnelIDProvider.title, authenticationSource, source))
            } else if (status is Either.Right) {
                // Any other unverified Right, for example 2 attempts left, gives InvalidCodeEffect
                // with no tracking event.
                emitSideEffect(PhoneVerificationStatusSideEffect.InvalidCodeEffect)
            }

            // A Left matches none of the Right branches above, so this separate check still emits
            // at most one effect.
            if (status is Either.Left) {
                emitSideEffect(
                    PhoneVerificationStatusSideEffect.ResumeWithError(
                        phoneVerificationError = status.value
                    )
                )
                tracker.track(ResumedErrorEvent(funnelIDProvider.title, authenticationSource, source))
            }
        }
    }

    /**
     * Not called from init; the widget-requested event is logged only when a caller asks for it.
     */
    override fun trackVerificationStatus() {
        tracker.track(WidgetRequestedEvent(funnelIDProvider.title, authenticationSource, source))
    }
}
