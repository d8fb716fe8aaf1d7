/*
 * Builds a tracker that reports clicks on an integration inside a conversation as a Pulse "Click"
 * event. The returned anonymous MessagingTracker is bound to IntegrationClickedEvent. Its
 * trackEvent fetches the session id, fills the JSON payload through the shared extension helpers
 * inside tracker.update, and sends it with track(). The nullable isTrigger flag decides whether
 * the click is labelled as an input trigger or as a call to action.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationClickedEvent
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

fun provideIntegrationClickedTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<IntegrationClickedEvent> =
    object : MessagingTracker<IntegrationClickedEvent>(IntegrationClickedEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // Only IntegrationClickedEvent may reach this method, because any other subtype makes
            // the cast throw ClassCastException.
            val clickEvent = event as IntegrationClickedEvent
            // The session is read on each click, so a changed session shows up in the next event.
            val sessionId = sessionProvider().id

            tracker.update { json: JsonObject, _: PulseEnvironment ->
                json.provider()
                json.schema(clickedEventName)
                json.origin(tracker, clickEvent.conversationId)
                json.actor(tracker, sessionId)
                json.target(tracker, clickEvent.partnerId)
                // The id has the form conversationId:integrationName, for example "c1:calendar".
                // The click area goes in as position, which the shown tracker does not send.
                json.objectT(
                    tracker = tracker,
                    objectType = "element",
                    id = "${clickEvent.conversationId}:${clickEvent.integrationName}",
                    adId = clickEvent.itemId,
                    position = clickEvent.area,
                    label = clickEvent.clickToActionLabel,
                    typeName = "UIElement",
                    elementType =
                        if (clickEvent.isTrigger == true) {
                            "Integration input trigger"
                        } else {
                            "Integration call to action"
                        },
                )

                // This uses the same test as elementType above, so the two must change together to
                // keep name and element type describing the same kind of click. A null isTrigger
                // counts as false, so only an explicit true gives the trigger wording.
                json.addProperty(
                    "name",
                    if (clickEvent.isTrigger == true) {
                        "Click integration input trigger"
                    } else {
                        "Click integration call to action"
                    },
                )
                // The shown tracker sends "View" here under the same schema string, so this value
                // is what tells a click apart from an impression.
                json.addProperty("@type", "Click")
                json
            }.track()
        }
    }

/**
 * Holds the same schema URL as shownEventName in the shown tracker.
 */
private const val clickedEventName = "http://schema.tracking.example/events/tracker-event.json/309.json"
