/*
 * Builds and sends a View event recording that a message template was shown. The factory returns a
 * tracker bound to MessageTemplateShownEvent. Each event triggers one session lookup and then a
 * Transform on the PulseTracker, which adds the template object, schema, target, origin, provider,
 * actor, name and type before track is called. Here "object" is the MessageTemplate itself, not a
 * Message wrapping it.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessageTemplateShownEvent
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

internal fun provideMessageTemplateShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<MessageTemplateShownEvent> {
    return object : MessagingTracker<MessageTemplateShownEvent>(MessageTemplateShownEvent::class.java) {

        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast throws ClassCastException if any other event type is passed in.
            val messageTemplateShownEvent = event as MessageTemplateShownEvent
            // Read once per event, outside the Transform, so the lambda only captures the id.
            val currentUser = sessionProvider.invoke()
            val actorId = currentUser.id
            tracker.update(
                Transform { jsonObject: JsonObject, _: PulseEnvironment ->
                    jsonObject.showTemplateObject(
                        tracker,
                        messageTemplateShownEvent.analyzedMessageId,
                        messageTemplateShownEvent.templateId,
                        messageTemplateShownEvent.templateText,
                        messageTemplateShownEvent.templatePosition
                    )
                    jsonObject.schema("http://schema.example/events/tracker-event.json/309.json")
                    jsonObject.target(tracker, messageTemplateShownEvent.partnerId)
                    jsonObject.origin(tracker, messageTemplateShownEvent.conversationId)
                    // Called with no argument, so the helper's default applies, whereas the
                    // clicked tracker passes "Provider".
                    jsonObject.provider()
                    jsonObject.actor(tracker, actorId)
                    jsonObject.addProperty("name", "Show template")
                    jsonObject.addProperty("@type", "View")
                    jsonObject
                }
            ).track()
        }
    }
}

/**
 * analyzedMessageId and templateId default to null, but templateText and templatePosition must be
 * passed, even when they are null. For example, a null analyzedMessageId yields a MessageTemplate
 * with templateId, templateText and templatePosition but no analyzedObject key.
 */
internal fun JsonObject.showTemplateObject(
    tracker: PulseTracker,
    analyzedMessageId: String? = null,
    templateId: String? = null,
    templateText: String?,
    templatePosition: Int?
) {
    val messageTemplate = JsonObject()
    messageTemplate.addProperty("@type", "MessageTemplate")

    analyzedMessageId?.let {
        val analyzedObject = JsonObject()

        analyzedObject.addProperty("@id", tracker.createIdentifier("message", it))
        analyzedObject.addProperty("@type", "Message")
        messageTemplate.add("analyzedObject", analyzedObject)
    }

    // Unlike analyzedObject, these keys are always written, and Gson stores a null value as JSON
    // null.
    messageTemplate.addProperty("templateId", templateId)
    messageTemplate.addProperty("templateText", templateText)
    messageTemplate.addProperty("templatePosition", templatePosition)

    // Replaces any existing "object" key on the receiver.
    this.add("object", messageTemplate)
}
