/*
 * Analytics events for the refuse-offer page: a view event and a refuse-button click event. Both
 * are built through TrackerEventFactory with the same page type and page name constants, plus the
 * item and user ids they are given.
 */
package it.subito.transactions.impl.actions.buyersalerefuse

import analytics.TrackerEventFactory
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent

sealed class BuyerSaleRefuseTrackingEvent : TrackerEventBase() {

    data class PageView(
        private val itemId: String,
        private val userId: String
    ) : BuyerSaleRefuseTrackingEvent() {

        /**
         * Built once when the event is constructed, from the constructor values, so two equal
         * events carry matching payloads.
         */
        override val routableEvent: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.View,
            pageType = SCREEN_NAME,
            pageName = CODE,
            itemId = itemId,
            userId = userId
        )
    }

    data class RefuseButtonClick(
        private val itemId: String,
        private val userId: String
    ) : BuyerSaleRefuseTrackingEvent() {

        override val routableEvent: TrackerEvent = TrackerEventFactory.create(
            eventType = EventType.Click,
            pageType = SCREEN_NAME,
            pageName = CODE,
            itemId = itemId,
            userId = userId
        )
    }

    private companion object {
        /**
         * SCREEN_NAME fills pageType and CODE fills pageName in both events.
         */
        const val SCREEN_NAME = "seller-offer-refused"
        const val CODE = "Rifiuta l'offerta - B"
    }
}
