/*
 * Builds and sends a tracking event when the share-confirmation modal closes, taking the event's
 * "object", "name" and "@type" from the action on the event. The factory returns a
 * MessagingTracker whose trackEvent casts the incoming event and reads the user id from the
 * session provider. It then passes a Transform to tracker.update and calls track() on the result.
 * The transform fills shared fields through the utils helpers, then hands the same JsonObject to
 * one of three private builders. The builders write the same keys and differ only in identifier
 * prefix, element type and text.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageClosedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.relatedAd
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform

/**
 * Adds modal dismiss details to the JsonObject.
 */
private fun addDismissEvent(jsonObject: JsonObject, tracker: PulseTracker, confirmSharedMessageClosedEvent: ConfirmShareMessageClosedEvent) {
    // The "@id" joins a modal-specific prefix with the conversation id, so every dismissal in one
    // conversation produces the same element id.
    val obj = JsonObject().apply {
        addProperty("@id", tracker.createIdentifier("modal:senzapaura:element", confirmSharedMessageClosedEvent.conversationId))
        addProperty("@type", "UIElement")
        addProperty("elementType", "Modal")
        addProperty("name", "SenzaPaura Modal")
    }
    // Gson's add and addProperty replace an existing key, so any "object", "name" or "@type"
    // written earlier by the helpers is overwritten here.
    jsonObject.add("object", obj)
    jsonObject.addProperty("name", "Senza Paura modal dismissed")
    jsonObject.addProperty("@type", "Dismiss")
}

/**
 * Adds cancel button click details to the JsonObject.
 */
private fun addCancelledEvent(jsonObject: JsonObject, tracker: PulseTracker, confirmSharedMessageClosedEvent: ConfirmShareMessageClosedEvent) {
    // Cancel and accept use the same "button:senzapaura:element" prefix and conversation id, so
    // their "@id" values match within a conversation; only the nested "name" and the top-level
    // "name" tell them apart.
    val obj = JsonObject().apply {
        addProperty("@id", tracker.createIdentifier("button:senzapaura:element", confirmSharedMessageClosedEvent.conversationId))
        addProperty("@type", "UIElement")
        addProperty("elementType", "Button")
        addProperty("name", "CancelButton")
    }
    jsonObject.add("object", obj)
    jsonObject.addProperty("name", "Senza Paura modal cancel button clicked")
    jsonObject.addProperty("@type", "Click")
}

/**
 * Adds accept button click details to the JsonObject.
 */
private fun addAcceptedEvent(jsonObject: JsonObject, tracker: PulseTracker, confirmSharedMessageClosedEvent: ConfirmShareMessageClosedEvent) {
    // Same identifier as the cancel button for a given conversation; "AcceptButton" is what
    // distinguishes the nested element.
    val obj = JsonObject().apply {
        addProperty("@id", tracker.createIdentifier("button:senzapaura:element", confirmSharedMessageClosedEvent.conversationId))
        addProperty("@type", "UIElement")
        addProperty("elementType", "Button")
        addProperty("name", "AcceptButton")
    }
    jsonObject.add("object", obj)
    jsonObject.addProperty("name", "Senza Paura modal accept button clicked")
    jsonObject.addProperty("@type", "Click")
}

/**
 * Provides a tracker for handling events when the share confirmation modal is closed.
 *
 * @param tracker The PulseTracker used for event tracking.
 * @param sessionProvider A function that provides the current session information.
 * @return A MessagingTracker for ConfirmShareMessageClosedEvent events.
 */
fun provideConfirmShareMessageClosedEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<ConfirmShareMessageClosedEvent> {
    return object : MessagingTracker<ConfirmShareMessageClosedEvent>(ConfirmShareMessageClosedEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast throws ClassCastException for any event that is not a
            // ConfirmShareMessageClosedEvent.
            val confirmSharedMessageClosedEvent = event as ConfirmShareMessageClosedEvent
            // The suspend session lookup runs once per event, before the transform is built, so
            // the lambda only captures a plain id value.
            val userId = sessionProvider().id
            tracker.update(Transform { jsonObject, _ ->
                // Adjust all fields in JSON object
                jsonObject.apply {
                    provider()
                    schema("http://schema.messaging.example/events/tracker-event.json/309.json")
                    origin(tracker, confirmSharedMessageClosedEvent.conversationId)
                    actor(tracker, userId)
                    target(tracker, confirmSharedMessageClosedEvent.partnerId)
                    relatedAd(tracker, confirmSharedMessageClosedEvent.itemId)
                    // The action-specific builder runs after the shared helpers, so its "name",
                    // "@type" and "object" are the values left in the final JSON.
                    when (confirmSharedMessageClosedEvent.action) {
                        ConfirmShareMessageClosedEvent.Action.Dismissed -> addDismissEvent(this, tracker, confirmSharedMessageClosedEvent)
                        ConfirmShareMessageClosedEvent.Action.Cancelled -> addCancelledEvent(this, tracker, confirmSharedMessageClosedEvent)
                        ConfirmShareMessageClosedEvent.Action.Accepted -> addAcceptedEvent(this, tracker, confirmSharedMessageClosedEvent)
                    }
                }
                // Return the modified JSON object
                jsonObject
            }).track()
        }
    }
}
