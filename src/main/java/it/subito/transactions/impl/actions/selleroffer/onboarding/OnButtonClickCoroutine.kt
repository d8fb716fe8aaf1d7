/*
 * After a 500 ms delay, tracks a click on the onboarding model and then emits the
 * navigate-to-offer side effect.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding

import com.oblera.shared.events.schema.EventType
import kotlinx.coroutines.delay

internal suspend fun SellerOfferOnboardingModelImpl.onButtonClickCoroutine() {
    delay(500)
    trackEvent(EventType.Click)
    emitSideEffect(SellerOfferOnboardingEffect.NavigateToOffer.instance)
}
