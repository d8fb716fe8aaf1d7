/*
 * Builds the JSON payloads for three view events (inbox, conversation and confirm-share modal) and
 * adds PulseTracker extensions that pass a screen-specific transform to update. Each apply
 * function mutates and returns the JsonObject it receives. It adds an "object" node, the schema,
 * provider and actor, and, depending on the screen, origin, target or related ad, then sets "name"
 * and "@type" to View. The shared fields are filled by the helpers from the utils package.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.tracking.utils.*
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.environment.PulseEnvironment
import java.util.UUID

/**
 * The resulting shape is object → Conversation → inReplyTo → ClassifiedAd; the default null ids go
 * straight to createIdentifier.
 */
private fun JsonObject.conversationViewEventObject(
    pulseTracker: PulseTracker,
    conversationId: String? = null,
    itemId: String? = null,
) {
    val conversation =
        JsonObject().apply {
            addProperty("@id", pulseTracker.createIdentifier("conversation", conversationId))
            addProperty("@type", "Conversation")
        }
    val classifiedAd =
        JsonObject().apply {
            addProperty("@id", pulseTracker.createIdentifier("classified", itemId))
            addProperty("@type", "ClassifiedAd")
        }
    conversation.add("inReplyTo", classifiedAd)
    add("object", conversation)
}

private fun JsonObject.inboxViewEventObject(
    pulseTracker: PulseTracker,
    conversationIds: List<String>,
) {
    val conversationList =
        JsonObject().apply {
            // The list id is a new random UUID on every call, so two views of the same inbox get
            // different list identifiers.
            addProperty("@id", pulseTracker.createIdentifier("conversationlist", UUID.randomUUID().toString()))
            addProperty("@type", "ConversationList")
        }

    val items =
        JsonArray().apply {
            // Adds one Conversation entry per id, in input order; duplicate ids give duplicate
            // entries, and an empty list gives an empty "items" array.
            conversationIds.forEach { conversationId: String ->
                val itemObject =
                    JsonObject().apply {
                        addProperty("@id", pulseTracker.createIdentifier("conversation", conversationId))
                        addProperty("@type", "Conversation")
                    }
                add(itemObject)
            }
        }

    conversationList.add("items", items)
    // numItems is the input size, so three ids give numItems 3, which matches the length of the
    // items array.
    conversationList.addProperty("numItems", conversationIds.size)

    add("object", conversationList)
}

internal fun applyInbox(
    pulseTracker: PulseTracker,
    event: ViewPresentedEvent,
    userId: String,
    jsonObject: JsonObject,
    environment: PulseEnvironment,
): JsonObject {
    // The inbox payload carries the list of conversation ids as its object and also sets origin
    // from the event's single conversationId.
    jsonObject.inboxViewEventObject(pulseTracker, event.conversationListIds)
    jsonObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
    jsonObject.origin(pulseTracker, event.conversationId)
    jsonObject.provider("Provider")
    jsonObject.actor(pulseTracker, userId)
    jsonObject.addProperty("name", "Inbox View")
    jsonObject.addProperty("@type", "View")
    return jsonObject
}

/**
 * The transform classes do not follow screen order: inbox uses First, confirm-share uses Second
 * and conversation uses Third.
 */
internal fun PulseTracker.fromInbox(
    userId: String,
    event: ViewPresentedEvent,
): PulseTracker =
    this.update(ScreenViewTransformFirst(this, userId, event))

internal fun applyConversationView(
    pulseTracker: PulseTracker,
    event: ViewPresentedEvent,
    userId: String,
    jsonObject: JsonObject,
    environment: PulseEnvironment,
): JsonObject {
    jsonObject.conversationViewEventObject(pulseTracker, event.conversationId, event.itemId)
    jsonObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
    // The conversation view records the partner as target and, unlike the other two payloads, sets
    // no origin.
    jsonObject.target(pulseTracker, event.partnerId)
    jsonObject.provider("Provider")
    jsonObject.actor(pulseTracker, userId)
    jsonObject.addProperty("name", "Conversation View")
    jsonObject.addProperty("@type", "View")
    return jsonObject
}

internal fun PulseTracker.fromConversation(
    userId: String,
    event: ViewPresentedEvent,
): PulseTracker =
    this.update(ScreenViewTransformThird(this, userId, event))

internal fun applyConfirmShareMessage(
    pulseTracker: PulseTracker,
    event: ViewPresentedEvent,
    userId: String,
    jsonObject: JsonObject,
    environment: PulseEnvironment,
): JsonObject {
    // provider is called with no argument here, whereas the inbox and conversation payloads pass
    // "Provider".
    jsonObject.provider()
    jsonObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
    jsonObject.origin(pulseTracker, event.conversationId)
    jsonObject.actor(pulseTracker, userId)
    jsonObject.target(pulseTracker, event.partnerId)
    jsonObject.relatedAd(pulseTracker, event.itemId)
    // The modal's id is built from the conversation id under the "element" type, and the object is
    // attached as "object" once it is built.
    JsonObject().apply {
        addProperty("@id", pulseTracker.createIdentifier("element", event.conversationId))
        addProperty("@type", "UIElement")
        addProperty("elementType", "Modal")
        addProperty("name", "SenzaPaura Modal")
    }.also {
        jsonObject.add("object", it)
    }
    jsonObject.addProperty("name", "Senza Paura modal viewed")
    jsonObject.addProperty("@type", "View")
    return jsonObject
}

/**
 * Returns whatever update returns, with the Second transform built from this tracker, the user id
 * and the event.
 */
internal fun PulseTracker.fromConfirmShareMessage(
    userId: String,
    event: ViewPresentedEvent,
): PulseTracker =
    this.update(ScreenViewTransformSecond(this, userId, event))
