/*
 * Builds a tracker that turns an integration call-to-action impression into a Pulse "View" event.
 * The factory returns an anonymous MessagingTracker bound to IntegrationActionShownEvent. Its
 * trackEvent reads the current session id through the suspend provider, then passes tracker.update
 * a lambda that fills the JSON payload through the shared extension helpers, and sends the result
 * with track().
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationActionShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.objectT
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.environment.PulseEnvironment

fun provideIntegrationActionShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<IntegrationActionShownEvent> =
    object : MessagingTracker<IntegrationActionShownEvent>(IntegrationActionShownEvent::class.java) {
        // The session id is fetched afresh on every event rather than captured when the tracker is
        // built.
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // Callers must pass only IntegrationActionShownEvent, because any other subtype makes
            // this cast throw ClassCastException.
            val showEvent = event as IntegrationActionShownEvent
            val sessionId = sessionProvider().id

            tracker.update { json: JsonObject, _: PulseEnvironment ->
                json.provider()
                json.schema(shownEventName)
                json.origin(tracker, showEvent.conversationId)
                json.actor(tracker, sessionId)
                json.target(tracker, showEvent.partnerId)
                // The element id joins conversation id and integration name, so "c1" and
                // "calendar" give "c1:calendar". Unlike the click tracker, no position is passed.
                json.objectT(
                    tracker = tracker,
                    objectType = "element",
                    id = "${showEvent.conversationId}:${showEvent.integrationName}",
                    adId = showEvent.itemId,
                    label = showEvent.clickToActionLabel,
                    typeName = "UIElement",
                    elementType = "Integration call to action",
                )
                json.addProperty("name", "Show integration call to action")
                json.addProperty("@type", "View")
                // The filled object is returned as the lambda's result for update.
                json
            }.track()
        }
    }

/**
 * Schema URL passed to schema(). The clicked tracker holds the same string.
 */
private const val shownEventName = "http://schema.tracking.example/events/tracker-event.json/309.json"
