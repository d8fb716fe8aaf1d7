/*
 * Builds a tracker for send-button clicks in a conversation reply. For each event it fetches the
 * current session and sends an Engagement event with a Click action and a Send intent. The
 * "object" part, written by sendButtonClickedObject, describes the sent message and the classified
 * ad it replies to. It also lists every template from the event's list, each carrying an
 * identifier built from its analyzedMessageId.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SendButtonClickedEvent
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform

fun provideSendButtonClickedEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<SendButtonClickedEvent> {
    return object : MessagingTracker<SendButtonClickedEvent>(SendButtonClickedEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // Throws ClassCastException if any event other than SendButtonClickedEvent reaches
            // this tracker.
            val castedEvent = event as SendButtonClickedEvent
            // Resolved per event, so the actor matches the session that is active when the click
            // is tracked.
            val actorId = sessionProvider().id
            tracker.update(Transform { jsonObject, _ ->
                jsonObject.apply {
                    sendButtonClickedObject(tracker,castedEvent.clientMessageId, castedEvent.itemId, castedEvent.messageTemplateList)
                    schema("http://schema.fenlelia.com/events/engagement-event.json/336.json")
                    target(tracker, castedEvent.partnerId)
                    origin(tracker, castedEvent.conversationId)
                    provider("Provider")
                    actor(tracker, actorId)
                    addProperty("name", "User click in send button reply conversation")
                    addProperty("@type", "Engagement")
                    addProperty("action","Click")
                    addProperty("intent","Send")
                }
            }).track()
        }
    }
}

/**
 * Both ids are nullable and are passed straight to Gson and createIdentifier; nothing here skips
 * these fields when they are null.
 */
fun JsonObject.sendButtonClickedObject(tracker: PulseTracker, clientMessageId: String?, itemId: String?, messageTemplateList: List<MessageTemplate>) {
    this.add("object",
        JsonObject().apply {
            addProperty("clientMessageId", clientMessageId)
            addProperty("@type","Message")
            add("inReplyTo", JsonObject().apply {
                addProperty("@id", tracker.createIdentifier("classified", itemId))
                addProperty("@type", "ClassifiedAd")
            })
            // The array is always added, so an empty template list yields an empty "templates"
            // array rather than a missing key. Entries keep list order; for example, a list of two
            // templates gives a two-element array in the same order.
            add("templates", JsonArray().apply {
                messageTemplateList.forEach {
                    add(JsonObject().apply {
                        addProperty("@type", "MessageTemplate")
                        addProperty("templateId", it.id)
                        addProperty("templateText", it.text)
                        addProperty("templatePosition", it.position)
                        add("analyzedObject", JsonObject().apply {
                            // Each template links to a message through the same identifier helper
                            // used for the ad, with the "message" kind instead of "classified".
                            addProperty("@id", tracker.createIdentifier("message", it.analyzedMessageId))
                            addProperty("@type", "Message")
                        })
                    })
                }
            })
        }
    )
}
