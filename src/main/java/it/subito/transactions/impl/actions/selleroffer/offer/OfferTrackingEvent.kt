/*
 * Builds the analytics events for the seller's offered-price screen. Each event is built once,
 * when it is constructed, through TrackerEventFactory, and toRoutableEvent returns that stored
 * object unchanged. PageView and SendClick share the same page type and page name and differ only
 * in event type, View versus Click. PriceChange uses its own page type and writes the given price
 * and percentage strings into the page name.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import analytics.TrackerEventFactory
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import app.tracking.event.TrackerEventBase

sealed class OfferTrackingEvent : TrackerEventBase() {

    data class PageView(private val itemId: String, private val userId: String) : OfferTrackingEvent() {

        /**
         * Built eagerly in the initializer, so each PageView instance always routes the same
         * event.
         */
        private val trackerEvent: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.View,
            pageType = "seller-offered-price",
            pageName = "Proponi un nuovo prezzo - S step 1",
            itemId = itemId,
            userId = userId,
        )

        override fun toRoutableEvent(): BaseRoutableEvent {
            return trackerEvent
        }
    }

    data class PriceChange(
        private val itemId: String,
        private val userId: String,
        private val price: String,
        private val percentage: String,
    ) : OfferTrackingEvent() {

        /**
         * The page name embeds price and percentage exactly as passed. For example, price "7500"
         * and percentage "75.0 %" give "Prezzo offerto dal Seller -7500 -75.0 %". Any formatting
         * has to be done by the caller.
         */
        private val trackerEvent: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.View,
            pageType = "seller-offered-price-level",
            pageName = "Prezzo offerto dal Seller -$price -$percentage",
            itemId = itemId,
            userId = userId,
        )

        override fun toRoutableEvent(): BaseRoutableEvent {
            return trackerEvent
        }
    }

    data class SendClick(private val itemId: String, private val userId: String) : OfferTrackingEvent() {

        /**
         * Same page type and name as PageView, so the two are told apart only by the Click event
         * type.
         */
        private val trackerEvent: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.Click,
            pageType = "seller-offered-price",
            pageName = "Proponi un nuovo prezzo - S step 1",
            itemId = itemId,
            userId = userId,
        )

        override fun toRoutableEvent(): BaseRoutableEvent {
            return trackerEvent
        }
    }
}
