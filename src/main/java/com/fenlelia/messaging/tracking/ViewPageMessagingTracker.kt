/*
 * Routes each presented-view event to one of three screen-specific tracker contexts, chosen by the
 * event's integer "from" code, and then sends it. The private class is reachable only through the
 * factory function, which exposes it as the generic tracker type.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.oblera.pulse.tracker.PulseTracker

private class ViewPageMessagingTracker(
    private val sessionProvider: suspend () -> SessionMessaging,
    private val tracker: PulseTracker,
) : MessagingTracker<ViewPresentedEvent>(ViewPresentedEvent::class.java) {
    override suspend fun trackEvent(baseEvent: MessagingBaseEvent) {
        // The cast throws ClassCastException if any other event type reaches this method; the
        // superclass is given ViewPresentedEvent::class.java.
        val event = baseEvent as ViewPresentedEvent
        // The session provider is called again for every event, so the user id comes from the
        // session current at tracking time.
        val userId = sessionProvider().id
        // Screen codes: 0 conversation, 1 inbox, 5 confirm share message; others are not tracked
        val trackerWithContext =
            when (event.from) {
                0 -> tracker.fromConversation(userId, event)
                1 -> tracker.fromInbox(userId, event)
                5 -> tracker.fromConfirmShareMessage(userId, event)
                else -> null
            }

        // Codes without a branch yield null, so those events are dropped silently.
        trackerWithContext?.track()
    }
}

fun provideViewPageTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<ViewPresentedEvent> = ViewPageMessagingTracker(sessionProvider, tracker)
