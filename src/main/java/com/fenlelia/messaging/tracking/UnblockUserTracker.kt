/*
 * Reports a user being unblocked in a conversation as an Unblock tracker event. The factory's
 * trackEvent skips every event whose status is not 6. Otherwise it reads the session id and passes
 * PulseTracker.update a Transform that adds an Account object for the partner, then schema,
 * target, origin, provider, actor, name and type, and finally calls track().
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.UnblockUserEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform

fun provideUnblockUserEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<UnblockUserEvent> =
    object : MessagingTracker<UnblockUserEvent>(UnblockUserEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            val messagingEvent = event as UnblockUserEvent
            // Returning before the session lookup means that filtered events make no session call
            // and send nothing.
            if (messagingEvent.status != 6) return
            val sessionId = sessionProvider.invoke().id
            tracker.update(
                Transform { data, _ ->
                    data.unblockUserObject(
                        tracker = tracker,
                        userId = messagingEvent.partnerId,
                    )
                    data.schema("http://schema.tracker.example/events/tracker-event.json/309.json")
                    data.target(tracker, messagingEvent.partnerId)
                    data.origin(
                        tracker,
                        messagingEvent.conversationId,
                    )
                    data.provider("Provider")
                    data.actor(tracker, sessionId)
                    data.addProperty("name", "Unblock user")
                    data.addProperty("@type", "Unblock")
                    // The transform hands back the same object it filled.
                    data
                },
            ).track()
        }
    }

fun JsonObject.unblockUserObject(
    tracker: PulseTracker,
    userId: String?,
) = add(
    "object",
    JsonObject().also { json ->
        json.addProperty("@id", tracker.createIdentifier("user", userId))
        json.addProperty("@type", "Account")
    },
)
