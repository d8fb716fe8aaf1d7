/*
 * Tracking events for the seller offer cancel screen. Each subclass builds its tracker event once,
 * at construction, from the item and user ids, and both share one page type and page name.
 * PageView produces a View event and CancelCtaClick a Click event.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import analytics.TrackerEventFactory

sealed class SelmeRexCancelEvent : TrackerEventBase() {
    data class PageView(
        private val itemId: String,
        private val userId: String,
    ) : SelmeRexCancelEvent() {
        override fun getEvent(): BaseRoutableEvent = event
        /**
         * Built eagerly in the constructor, so getEvent returns the same instance on every call.
         */
        private val event: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.View,
            pageType = TRACKING_ID,
            pageName = LOCATION,
            itemId = itemId,
            userId = userId,
        )
    }

    data class CancelCtaClick(
        private val itemId: String,
        private val userId: String,
    ) : SelmeRexCancelEvent() {
        override fun getEvent(): BaseRoutableEvent = event
        private val event: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.Click,
            pageType = TRACKING_ID,
            pageName = LOCATION,
            itemId = itemId,
            userId = userId,
        )
    }

    /**
     * Shared by both events; being private, callers can't supply another page type or name.
     */
    private companion object {
        const val TRACKING_ID = "seller-offer-canceled"
        const val LOCATION = "Annulla l'offerta - S"
    }
}
