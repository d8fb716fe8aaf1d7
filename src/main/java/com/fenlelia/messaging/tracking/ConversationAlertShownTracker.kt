/*
 * Turns a ConversationAlertShownEvent into a Pulse tracking payload describing a conversation
 * alert that was shown. The provider builds a MessagingTracker bound to that event class. Its
 * trackEvent reads the session id, then hands the tracker a Transform that writes into the event
 * JSON the alert as a UIElement object, plus schema, target, origin, provider, actor and messaging
 * metadata, before track is called.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.messagingMetadata
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment

/**
 * Writes the alert under the receiver's "object" key, replacing any object already there; a null
 * alertType or alertTitle is stored as JSON null by Gson's addProperty, not left out.
 */
fun JsonObject.conversationAlertVisibilityObject(
    tracker: PulseTracker,
    alertId: String? = null,
    alertType: String? = null,
    alertTitle: String?
) {
    add("object", JsonObject().apply {
        addProperty("@type", "UIElement")
        // The id comes from createIdentifier with the kind "element" and alertId, which is null
        // when the caller omits it.
        addProperty("@id", tracker.createIdentifier("element", alertId))
        addProperty("elementSubtype", alertType)
        addProperty("elementType", "conversation-alert")
        addProperty("name", alertTitle)
    })
}

private const val MESSAGING_CONVERSATION_ALERT_SHOW =
    "http://schema.fenlelia.com/events/tracker-event.json/309.json"

fun provideConversationAlertShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<ConversationAlertShownEvent> =
    object : MessagingTracker<ConversationAlertShownEvent>(
        type = ConversationAlertShownEvent::class.java
    ) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast throws ClassCastException for any other event type, so this tracker must
            // only receive the class it registers.
            event as ConversationAlertShownEvent
            // The suspend provider is called here rather than inside apply, which is not suspend,
            // so the transform captures the id as a plain value.
            val session = sessionProvider()
            val authenticatedUserId = session.id
            tracker.update(object : Transform {
                override fun apply(jsonObject: JsonObject, environment: PulseEnvironment): JsonObject {
                    with(jsonObject) {
                        conversationAlertVisibilityObject(
                            tracker = tracker,
                            alertId = event.alertId,
                            alertType = event.alertType,
                            alertTitle = event.alertTitle
                        )
                        schema(MESSAGING_CONVERSATION_ALERT_SHOW)
                        target(tracker, event.partnerId)
                        origin(tracker, event.conversationId)
                        provider()
                        actor(tracker, authenticatedUserId)
                        messagingMetadata(tracker, event.itemId)
                        // Written after the helpers, so Gson replaces any top-level name or @type
                        // they may have set.
                        addProperty("name", "Show conversation alert")
                        addProperty("@type", "Show")
                    }

                    return jsonObject
                }
            }).track()
        }
    }
