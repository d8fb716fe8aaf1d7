/*
 * Builds and sends the tracking event for a user who sends a message by clicking a template. The
 * factory returns a tracker bound to MessageTemplateClickedEvent. For each event it looks up the
 * session, then passes the PulseTracker a Transform. That Transform fills the JSON with the nested
 * object, the helper fields and fixed engagement fields, and then track is called.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessageTemplateClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment

/**
 * Nests a Message holding clientMessageId. Its inReplyTo is the classified ad, and its messageType
 * is a MessageTemplate pointing to the analyzed message. Gson's addProperty writes JSON null for a
 * null String or Int, so the template keys stay present even when their values are absent.
 */
internal fun JsonObject.messageTemplateClickedObject(
    tracker: PulseTracker,
    clientMessageId: String?,
    itemId: String?,
    analyzedMessageId: String? = null,
    templateId: String? = null,
    templateText: String? = null,
    templatePosition: Int? = null
) {
    val message = JsonObject()
    message.addProperty("clientMessageId", clientMessageId)
    message.addProperty("@type", "Message")

    val classifiedAd = JsonObject()
    classifiedAd.addProperty("@id", tracker.createIdentifier("classified", itemId))
    classifiedAd.addProperty("@type", "ClassifiedAd")
    message.add("inReplyTo", classifiedAd)

    val messageTemplate = JsonObject()
    messageTemplate.addProperty("@type", "MessageTemplate")

    val analyzedObject = JsonObject()
    // Added even when analyzedMessageId is null, unlike showTemplateObject, which leaves
    // analyzedObject out in that case.
    analyzedObject.addProperty("@id", tracker.createIdentifier("message", analyzedMessageId))
    analyzedObject.addProperty("@type", "Message")
    messageTemplate.add("analyzedObject", analyzedObject)

    messageTemplate.addProperty("templateId", templateId)
    messageTemplate.addProperty("templateText", templateText)
    messageTemplate.addProperty("templatePosition", templatePosition)
    message.add("messageType", messageTemplate)

    // add replaces any existing "object" key on the receiver instead of merging into it.
    this.add("object", message)
}

internal fun provideMessageTemplateClickedEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<MessageTemplateClickedEvent> {
    return object : MessagingTracker<MessageTemplateClickedEvent>(MessageTemplateClickedEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast throws ClassCastException if any other event type reaches this tracker.
            val clickTemplateEvent = event as MessageTemplateClickedEvent
            // The session is resolved once per event, before update, so the Transform captures a
            // plain id instead of calling the suspend provider.
            val currentUser = sessionProvider.invoke()
            val actorId = currentUser.id
            tracker.update(
                Transform { jsonObject: JsonObject, _: PulseEnvironment ->
                    jsonObject.messageTemplateClickedObject(
                        tracker,
                        clickTemplateEvent.clientMessageId,
                        clickTemplateEvent.itemId,
                        clickTemplateEvent.analyzedMessageId,
                        clickTemplateEvent.templateId,
                        clickTemplateEvent.templateText,
                        clickTemplateEvent.templatePosition
                    )
                    jsonObject.schema("http://schema.example/events/engagement-event.json/336.json")
                    jsonObject.target(tracker, clickTemplateEvent.partnerId)
                    jsonObject.origin(tracker, clickTemplateEvent.conversationId)
                    jsonObject.provider("Provider")
                    jsonObject.actor(tracker, actorId)
                    // These fixed fields replace any same-named keys already on the object.
                    jsonObject.addProperty("name", "User sends message by clicking template")
                    jsonObject.addProperty("@type", "Engagement")
                    jsonObject.addProperty("action", "Click")
                    jsonObject.addProperty("intent", "Send")
                    // The lambda's last expression is its result: the same object, now mutated.
                    jsonObject
                }
            ).track()
        }
    }
}
