/*
 * Builds the tracker for IntegrationInputTriggerShownEvent by passing that event class to the
 * MessagingTracker constructor and overriding trackEvent. Each call reads the current session's
 * user id and then fills a PulseTracker event JSON through the shared helper extensions: provider,
 * schema, origin, actor, target and object. It then adds a name and a View type and sends the
 * event with track().
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationInputTriggerShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.objectT
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.oblera.pulse.tracker.PulseTracker

fun provideIntegrationInputTriggerShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
) = object : MessagingTracker<IntegrationInputTriggerShownEvent>(
    IntegrationInputTriggerShownEvent::class.java
) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
        // The cast throws ClassCastException if any other event type reaches this method; after
        // it, a smart cast exposes the event's fields.
        event as IntegrationInputTriggerShownEvent
        // The session is fetched on every tracked event, not once when the tracker is built.
        val userId = sessionProvider().id
        tracker.update { jsonObject, _ ->
            jsonObject.provider()

            jsonObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")

            jsonObject.origin(tracker, event.conversationId)

            jsonObject.actor(tracker, userId)

            jsonObject.target(tracker, event.partnerId)

            jsonObject.objectT(
                tracker,
                "element",
                "${event.conversationId}:${event.integrationName}",
                event.itemId,
                event.area,
                event.clickToActionLabel,
                "UIElement",
                "Integration input trigger",
            )

            jsonObject.addProperty("name", "Show integration input trigger")

            jsonObject.addProperty(
                "@type",
                "View",
            )
            // The lambda returns the same mutated object as the updated event.
            jsonObject
        }.track()
    }
}
