/*
 * Records a message being forwarded to other conversations as a Pulse tracking event. The provider
 * builds a MessagingTracker bound to ForwardMessageEvent. Its trackEvent reads the session id,
 * then gives the tracker a Transform that fills the event JSON with actor, message object,
 * provider, schema, target, origin and messaging metadata. Last, it nests the forward-specific
 * details inside that messaging metadata, then calls track.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.ForwardMessageEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.messagingMetadata
import com.fenlelia.messaging.tracking.utils.objectT
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment

/**
 * Adds a forwardMessageMetadata node inside the receiver's existing messagingMetadata object,
 * holding both flags and one Conversation entry per target id, in list order.
 */
fun JsonObject.forwardMessageMetadata(
    tracker: PulseTracker,
    isModified: Boolean,
    isUserMessage: Boolean,
    targetConversations: List<String>
) {
    // Gson returns null when messagingMetadata is absent and throws ClassCastException when it is
    // not an object, so messagingMetadata must already be in the payload or the next line fails
    // with a NullPointerException.
    val metadata = getAsJsonObject("messagingMetadata")
    metadata.add("forwardMessageMetadata", JsonObject().apply {
        addProperty("@type", "ForwardMessageMetadata")
        addProperty("isModified", isModified)
        addProperty("isUserMessage", isUserMessage)
        // An empty list still writes an empty array, and duplicate ids become separate entries;
        // for example ["a", "a"] yields two Conversation objects.
        add("targetConversations", JsonArray().apply {
            targetConversations.forEach { id ->
                add(JsonObject().apply {
                    addProperty("@type", "Conversation")
                    addProperty("@id", tracker.createIdentifier("conversation", id))
                })
            }
        })
    })
}

fun provideForwardMessageEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<ForwardMessageEvent> =
    object : MessagingTracker<ForwardMessageEvent>(
        type = ForwardMessageEvent::class.java
    ) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // Throws ClassCastException for any other event type, so only ForwardMessageEvent
            // instances may be routed here.
            event as ForwardMessageEvent
            // Read outside apply, which cannot call the suspend provider, so the id is captured
            // for the transform.
            val session = sessionProvider()
            val authenticatedUserId = session.id
            tracker.update(object : Transform {
                override fun apply(jsonObject: JsonObject, environment: PulseEnvironment): JsonObject {
                    with(jsonObject) {
                        actor(tracker, authenticatedUserId)
                        objectT(
                            tracker = tracker,
                            objectType = "message",
                            id = event.messageId,
                            typeName = "Message",
                            senderType = event.senderType
                        )
                        provider("Provider")
                        schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
                        target(tracker, event.partnerId)
                        origin(tracker, event.conversationId)
                        messagingMetadata(tracker, event.itemId)
                        // Must stay after messagingMetadata, because it reads that object from the
                        // payload and nests into it.
                        forwardMessageMetadata(
                            tracker = tracker,
                            isModified = event.isModified,
                            isUserMessage = event.isUserMessage,
                            targetConversations = event.targetConversations
                        )
                        // Set after the helpers, so Gson replaces any top-level name or @type
                        // written earlier.
                        addProperty("name", "Forward message")
                        addProperty("@type", "Forward")
                    }

                    return jsonObject
                }
            }).track()
        }
    }
