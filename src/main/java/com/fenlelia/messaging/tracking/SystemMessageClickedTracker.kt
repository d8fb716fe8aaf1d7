/*
 * Reports a click on a system message link in a conversation as an engagement event. The factory
 * returns a MessagingTracker typed to SystemMessageClickedEvent. Its trackEvent reads the user id
 * from the session, then hands tracker.update a Transform that fills the event JSON before track
 * sends it. The systemMessageObject extension builds the nested "object" block, and the
 * shown-message tracker calls it as well.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SystemMessageClickedEvent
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

fun provideSystemMessageClickedTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
) = object : MessagingTracker<SystemMessageClickedEvent>(SystemMessageClickedEvent::class.java) {
    override suspend fun trackEvent(baseEvent: MessagingBaseEvent) {
        // Any other event type reaching this method makes the cast throw ClassCastException.
        val event = baseEvent as SystemMessageClickedEvent
        // The session is read here because this method can suspend and Transform.apply cannot.
        val userId = sessionProvider().id
        tracker.update(object : Transform {
            override fun apply(target: JsonObject, environment: PulseEnvironment): JsonObject {
                target.systemMessageObject(
                    tracker,
                    event.messageId,
                    event.itemId,
                    event.messageLinkSubtype,
                    event.messageLinkLabel,
                    event.messageLinkUrl
                )
                target.schema("http://schema.fenlelia.com/events/engagement-event.json/336.json")
                target.target(tracker, event.partnerId)
                target.origin(tracker, event.conversationId)
                target.provider()
                target.actor(tracker, userId)
                // The name and "@type" pair tags the event as a click, as opposed to the "View"
                // type used for shown messages.
                target.addProperty("name", "Click system message link")
                target.addProperty("@type", "Click")
                return target
            }
        }).track()
    }
}

/** Adds the system message, the ad it replies to and its link details as "object". */
fun JsonObject.systemMessageObject(
    tracker: PulseTracker,
    messageId: String?,
    itemId: String?,
    messageLinkSubtype: String?,
    messageLinkLabel: String?,
    messageLinkUrl: String?
) {
    val message = JsonObject()
    message.addProperty("@id", tracker.createIdentifier("message", messageId))
    message.addProperty("@type", "Message")
    message.add("inReplyTo", JsonObject().apply {
        addProperty("@id", tracker.createIdentifier("classified", itemId))
        addProperty("@type", "ClassifiedAd")
    })
    val messageType = JsonObject()
    messageType.addProperty("@type", "SystemMessage")
    // Gson stores a null string as JSON null, so missing link fields appear as explicit nulls
    // rather than being left out.
    messageType.addProperty("subType", messageLinkSubtype)
    messageType.addProperty("linkLabel", messageLinkLabel)
    messageType.addProperty("linkUrl", messageLinkUrl)
    message.add("messageType", messageType)
    // Adding under "object" replaces any value already stored there, so calling this twice on one
    // target keeps only the last message.
    add("object", message)
}
