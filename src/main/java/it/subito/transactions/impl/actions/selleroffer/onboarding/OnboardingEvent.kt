/*
 * Defines the analytics event for the seller offer onboarding page. Each OnboardingPulseEvent
 * builds its routable event once, when it is constructed. It uses the given event type, item id
 * and user id, plus a fixed page type and page name. Every read then returns that same object.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import analytics.TrackerEventFactory
import app.tracking.event.TrackerEventBase

sealed class OnboardingEvent : TrackerEventBase() {
    data class OnboardingPulseEvent(
        val type: EventType,
        val itemId: String,
        val userId: String
    ) : OnboardingEvent() {

        private val event = TrackerEventFactory.create(
            eventType = type,
            pageType = "help_seller_offer_onboarding",
            pageName = "Proponi un nuovo prezzo - S step 0",
            itemId = itemId,
            userId = userId
        )

        override val routableEvent: BaseRoutableEvent get() {
            return event
        }
    }
}
