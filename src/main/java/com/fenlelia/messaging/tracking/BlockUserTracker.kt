/*
 * Turns a block-user event into a tracking payload and sends it through the PulseTracker. The
 * tracker from provideBlockUserEventTracker drops events whose status is not 6. For the rest it
 * reads the session for the actor id, fills the JSON given by tracker.update with the blocked
 * account, target, origin with its UI element, provider, actor, name and type, then calls track().
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.BlockUserEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker

/**
 * Maps the from code to an element type; any other code, e.g. 2, returns null.
 */
private fun blockEventFromToString(from: Int): String? =
    when (from) {
        0 -> "chat-menu"
        1 -> "report-user-modal"
        else -> null
    }

private fun JsonObject.blockOriginElement(from: Int) {
    val element = JsonObject()
    element.addProperty("@type", "UIElement")
    // Gson stores a null type from an unknown code as JSON null rather than skipping the field.
    element.addProperty("elementType", blockEventFromToString(from))
    add("element", element)
}

internal fun JsonObject.blockUserObject(
    tracker: PulseTracker,
    user: String?,
) {
    val element = JsonObject()
    // The user kind and the possibly null user are both handed to createIdentifier.
    element.addProperty("@id", tracker.createIdentifier("user", user))
    element.addProperty("@type", "Account")
    add("object", element)
}

internal fun provideBlockUserEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<BlockUserEvent> =
    object : MessagingTracker<BlockUserEvent>(
        BlockUserEvent::class.java,
    ) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // Throws ClassCastException for any other MessagingBaseEvent subtype.
            val blockUserEvent = event as BlockUserEvent
            // Only events with status 6 are tracked
            if (blockUserEvent.status != 6) return
            // The session is read once, before the payload is built, and its id becomes the actor.
            val userId = sessionProvider().id
            tracker.update { jsonObject, _ ->
                jsonObject.blockUserObject(tracker, blockUserEvent.partnerId)
                jsonObject.schema("http://schema.events.example/events/tracker-event.json/309.json")
                jsonObject.target(tracker, blockUserEvent.partnerId)
                jsonObject.origin(tracker, blockUserEvent.conversationId) {
                    // The lambda's JsonObject receiver gets the element entry for the from code.
                    blockOriginElement(blockUserEvent.from)
                }
                jsonObject.provider("Provider")
                jsonObject.actor(tracker, userId)
                jsonObject.addProperty("name", "Block user")
                jsonObject.addProperty("@type", "Block")
                jsonObject
            }.track()
        }
    }
