/*
 * Forwards a single kind of library event to the app tracker: only a ViewPresentedEvent whose from
 * value is 1 becomes a MESSAGES section event, and all other events are dropped. Being a data
 * class, two instances wrapping the same tracker compare equal.
 */
package it.subito.messaging.impl

import app.tracking.event.Tracker2
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent

/**
 * Tracks the events fired inside the messaging library.
 */
internal data class SubitoMessagingTracker(private val tracker: Tracker2) :
    MessagingTracker<MessagingBaseEvent>(MessagingBaseEvent::class.java) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
        if (event is ViewPresentedEvent && event.from == 1) {
            tracker.track(MessagesSection.MESSAGES)
        }
    }
}
