package com.fenlelia.messaging.core.common.data.tracking

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent

/**
 * Base class of a tracker receiving events of type [T], to pass within [TrackerManager].
 */
abstract class MessagingTracker<T : MessagingBaseEvent>(
    val type: Class<T>
) {
    suspend fun <D : MessagingBaseEvent> track(
        event: D
    ) {
        // isAssignableFrom also matches subclasses of type. Any other event is ignored, so the
        // cast only runs on matching events.
        if (type.isAssignableFrom(event.javaClass)) trackEvent(event)
    }

    abstract suspend fun trackEvent(event: MessagingBaseEvent)
}
