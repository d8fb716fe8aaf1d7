/*
 * Sends a tracking event recording that a shared message's confirmation was sent. The factory
 * returns a MessagingTracker whose trackEvent casts the event and reads the user id from the
 * session provider. It then uses a Transform on tracker.update to set shared fields through
 * provider, schema and actor. Finally it attaches an "object" of type Confirmation that nests the
 * message as "item", and sends the result with track().
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageSentEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import java.util.UUID

/**
 * Provides a tracker for handling confirmation events of a shared message.
 *
 * @param tracker The PulseTracker used for event tracking.
 * @param sessionProvider A function that provides the current session information.
 * @return A MessagingTracker for ConfirmShareMessageSentEvent events.
 */

fun provideConfirmShareMessageSentEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<ConfirmShareMessageSentEvent> {
    return object : MessagingTracker<ConfirmShareMessageSentEvent>(ConfirmShareMessageSentEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast throws ClassCastException for any event that is not a
            // ConfirmShareMessageSentEvent.
            val confirmShareMessageSentEvent = event as ConfirmShareMessageSentEvent
            // Resolved before building the transform, because the session provider is a suspend
            // function and the lambda only needs the id.
            val userId = sessionProvider().id

            tracker.update(Transform { jsonObject, _ ->
                // Adjust all fields in JSON object
                jsonObject.apply {
                    provider()
                    schema("http://schema.messaging.example/events/tracker-event.json/309.json")
                    actor(tracker, userId)

                    val obj = JsonObject().apply {
                        // A new random UUID is generated on each call, so two confirmations of the
                        // same message get different confirmation ids.
                        addProperty("@id", tracker.createIdentifier("confirmation", UUID.randomUUID().toString()))
                        addProperty("@type", "Confirmation")
                        addProperty("elementType", "Modal")
                    }
                    val item = JsonObject().apply {
                        addProperty("@type", "Message")
                        // Derived from messageId, so repeated events for one message carry the
                        // same item id.
                        addProperty("@id", tracker.createIdentifier("message", confirmShareMessageSentEvent.messageId))
                    }
                    obj.add("item", item)
                    // Replaces any "object" key already present on the tracker's JSON.
                    add("object", obj)

                }
                // Return the modified JSON object
                jsonObject
            }).track()
        }
    }
}
