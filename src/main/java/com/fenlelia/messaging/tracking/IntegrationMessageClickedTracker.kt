/*
 * Builds the tracker for IntegrationMessageClickedEvent. It follows the same steps as the
 * input-trigger tracker: read the session user id, fill the event JSON through the shared helpers
 * with the same schema, and send it with track(). Here the object is the clicked message, and the
 * event is typed as a Click.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationMessageClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.objectT
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.oblera.pulse.tracker.PulseTracker

fun provideIntegrationMessageClickedTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
) = object : MessagingTracker<IntegrationMessageClickedEvent>(
    IntegrationMessageClickedEvent::class.java
) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
        // A non-matching event makes this cast throw ClassCastException instead of being skipped.
        event as IntegrationMessageClickedEvent
        val userId = sessionProvider().id
        tracker.update { jsonObject, _ ->
            jsonObject.provider()

            jsonObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")

            jsonObject.origin(tracker, event.conversationId)

            jsonObject.actor(tracker, userId)

            jsonObject.target(tracker, event.partnerId)

            // The named arguments pass only the object type, id, type name and label, unlike the
            // longer positional call for the input trigger.
            jsonObject.objectT(
                tracker,
                objectType = "message",
                id = event.messageId,
                typeName = "Message",
                label = event.integrationMessageHeader,
            )

            jsonObject.addProperty(
                "name",
                "Click integration message link"
            )

            jsonObject.addProperty(
                "@type",
                "Click",
            )
            // The mutated object is returned as the lambda's result.
            jsonObject
        }.track()
    }
}
