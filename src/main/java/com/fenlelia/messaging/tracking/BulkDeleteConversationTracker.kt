/*
 * Turns a bulk conversation delete event into a tracking payload and sends it through the
 * PulseTracker. The tracker reads the session for the actor id. It then fills the JSON from
 * tracker.update with a ConversationList object, schema, provider, actor, name and type, and calls
 * track(). Unlike the block tracker, it applies no status filter and sends every event.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.BulkDeleteConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker

/**
 * Builds the deleted list: its id from bulkRequestId, allSelected as given, and one Conversation
 * entry per id.
 */
internal fun JsonObject.bulkDeleteConversationObject(
    tracker: PulseTracker,
    bulkRequestId: String?,
    conversationListIds: List<String>,
    numberOfConversations: Int?,
    allSelected: Boolean
) {
    val element = JsonObject()
    element.addProperty("@id", tracker.createIdentifier("conversationlist", bulkRequestId))
    element.addProperty("@type", "ConversationList")
    element.addProperty("allSelected", allSelected)

    val items = JsonArray()
    // For ids [a, b], items holds two Conversation objects; an empty list gives an empty array.
    conversationListIds.forEach { item ->
        val jsonItem = JsonObject()
        jsonItem.addProperty("@type", "Conversation")
        jsonItem.addProperty("@id", tracker.createIdentifier("conversation", item))
        items.add(jsonItem)
    }
    element.add("items", items)
    // numItems is copied from the event, not counted from items, so it may differ from the array
    // length; a null count is written as JSON null.
    element.addProperty("numItems", numberOfConversations)
    add("object", element)
}

internal fun provideBulkDeleteConversationTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<BulkDeleteConversationEvent> =
    object : MessagingTracker<BulkDeleteConversationEvent>(
        BulkDeleteConversationEvent::class.java,
    ) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // Throws ClassCastException for any other event subtype.
            val bulkDeleteEvent = event as BulkDeleteConversationEvent
            val userId = sessionProvider().id
            tracker.update { jsonObject, _ ->
                jsonObject.bulkDeleteConversationObject(
                    tracker,
                    bulkDeleteEvent.bulkRequestId,
                    bulkDeleteEvent.conversationListIds,
                    bulkDeleteEvent.numberOfConversations,
                    bulkDeleteEvent.allSelected,
                )
                jsonObject.schema("http://schema.events.example/events/tracker-event.json/309.json")
                // No argument is passed, unlike the block tracker, so provider's own default
                // applies.
                jsonObject.provider()
                jsonObject.actor(tracker, userId)
                jsonObject.addProperty("name", "Bulk conversation delete")
                jsonObject.addProperty("@type", "Delete")
                jsonObject
            }.track()
        }
    }
