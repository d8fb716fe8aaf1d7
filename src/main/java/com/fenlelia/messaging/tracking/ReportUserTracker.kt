/*
 * Builds a tracker for report-user events. For each event it fetches the current session and fills
 * the tracker's outgoing JSON with the reported account, partner, conversation, actor, item
 * metadata and report reason, then sends it. The extension below nests the reason fields inside
 * the object that the earlier messagingMetadata step writes, so those two calls must stay in that
 * order.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ReportUserEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.messagingMetadata
import com.fenlelia.messaging.tracking.utils.objectT
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform

fun provideReportUserEventTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<ReportUserEvent> {
    return object : MessagingTracker<ReportUserEvent>(ReportUserEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast assumes only ReportUserEvent instances reach this tracker; any other event
            // type throws ClassCastException here.
            val castedEvent: ReportUserEvent = event as ReportUserEvent
            // The session is fetched on every event, so the actor is whoever is signed in when the
            // event is tracked, not when the tracker was built.
            val actorId: String = sessionProvider().id

            tracker.update(Transform { jsonObject, _ ->
                jsonObject.apply {
                    objectT(tracker, "user", castedEvent.reportedUserId, typeName = "Account")
                    schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
                    target(tracker, castedEvent.partnerId)
                    origin(tracker, castedEvent.conversationId)
                    provider("Provider")
                    actor(tracker, actorId)
                    messagingMetadata(tracker, (castedEvent.itemId))
                    reportUserMetadata(castedEvent.reasonText, castedEvent.reasonId, castedEvent.reasonLocale, castedEvent.reportId)
                    addProperty("name", "Report user")
                    addProperty("@type", "Report")
                }
            }).track()
        }
    }
}

fun JsonObject.reportUserMetadata(
    reasonText: String,
    reasonId: String,
    reasonLocale: String,
    reportId: String
) {
    // This reads the nested object that already exists rather than creating one. The reason fields
    // therefore sit beside the item data written by messagingMetadata instead of at the top level,
    // and this call relies on that object already being present.
    val messagingMetadata = getAsJsonObject("messagingMetadata")
    messagingMetadata
        .add(
            "reportUserMetadata",
            JsonObject().apply {
                addProperty("@type", "ReportUserMetadata")
                addProperty("reason", reasonText)
                addProperty("reasonId", reasonId)
                addProperty("reasonLocale", reasonLocale)
                addProperty("reportId", reportId)
            }
        )
}
