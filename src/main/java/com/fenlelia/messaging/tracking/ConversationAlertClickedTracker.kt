/*
 * Builds a tracker that turns a conversation-alert click into a Pulse event. The factory returns
 * an anonymous MessagingTracker bound to ConversationAlertClickedEvent. On each event it looks up
 * the session user and builds a Transform that fills the event JSON with a UI element object,
 * schema, target, origin, provider, actor and messaging metadata. It then passes that Transform to
 * tracker.update and calls track. clickConversationAlertActionObject writes the nested element
 * description the transform uses.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertClickedEvent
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

@Suppress("FunctionName")
internal fun provideConversationAlertClickedTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<ConversationAlertClickedEvent> =
    object : MessagingTracker<ConversationAlertClickedEvent>(ConversationAlertClickedEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The shared base signature takes any MessagingBaseEvent, so this cast throws
            // ClassCastException if another event type reaches this tracker.
            val conversationClickedEvent = event as ConversationAlertClickedEvent
            // The suspend session lookup runs once per event, before the transform is built, so
            // the lambda only reads the captured id.
            val userId = sessionProvider().id

            val transform = Transform { eventObject, _ ->
                eventObject.clickConversationAlertActionObject(
                    tracker = tracker,
                    elementId = conversationClickedEvent.alertId,
                    elementSubtype = conversationClickedEvent.alertType,
                    name = conversationClickedEvent.alertTitle,
                    elementUrl = conversationClickedEvent.alertActionUrl,
                    label = conversationClickedEvent.alertActionLabel
                )

                eventObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
                eventObject.target(tracker, conversationClickedEvent.partnerId)
                eventObject.origin(tracker, conversationClickedEvent.conversationId)
                eventObject.provider()
                eventObject.actor(tracker, userId)
                eventObject.messagingMetadata(tracker, conversationClickedEvent.itemId)
                // Set after the helper calls; addProperty replaces an existing key, so these two
                // values win over any top-level name or @type written earlier.
                eventObject.addProperty("name", "Click conversation alert")
                eventObject.addProperty("@type", "Click")
                eventObject
            }

            tracker.update(transform)
                .track()
        }
    }

fun JsonObject.clickConversationAlertActionObject(
    tracker: PulseTracker,
    elementId: String? = null,
    elementSubtype: String? = null,
    name: String?,
    label: String? = null,
    elementUrl: String?
) {
    // add replaces any existing "object" member. Gson's addProperty stores a null String as JSON
    // null, so missing alert fields appear as null instead of being left out. The element id goes
    // through createIdentifier with "element" as its first argument.
    add("object", JsonObject().apply {
        addProperty("@type", "UIElement")
        addProperty("@id", tracker.createIdentifier("element", elementId))
        addProperty("elementSubtype", elementSubtype)
        addProperty("elementType", "conversation-alert")
        addProperty("name", name)
        addProperty("elementUrl", elementUrl)
        addProperty("label", label)
    })
}
