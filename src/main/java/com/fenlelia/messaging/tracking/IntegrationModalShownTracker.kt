/*
 * Builds the Pulse tracker for the event recorded when an integration modal is shown, following
 * the same flow as the close tracker. The anonymous MessagingTracker casts the incoming event and
 * reads the user id from a freshly fetched session. It then fills the payload through a Transform
 * passed to PulseTracker.update and tracks the result.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationModalShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.objectT
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment

fun provideIntegrationModalShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<IntegrationModalShownEvent> = object :
    MessagingTracker<IntegrationModalShownEvent>(IntegrationModalShownEvent::class.java) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
		// The cast throws ClassCastException if any MessagingBaseEvent other than
		// IntegrationModalShownEvent arrives.
		val iEvent = event as IntegrationModalShownEvent
        val iSession = sessionProvider.invoke()
        val userId = iSession.id

        val iUpdatedEvent = tracker.update(object : Transform {
            // apply fills the given JsonObject in place and returns that same instance to update.
            override fun apply(data: JsonObject, env: PulseEnvironment): JsonObject {
                data.provider()
                data.schema("http://schema.example/events/tracker-event.json/309.json")
                data.origin(tracker, iEvent.conversationId)
                data.actor(tracker, userId)
                data.target(tracker, iEvent.partnerId)
                // The id has the same conversationId:integrationName form as the close tracker's,
                // so a shown and a closed event for one modal carry equal element ids.
                data.objectT(
                    tracker,
                    objectType = "element",
                    id =  "${iEvent.conversationId}:${iEvent.integrationName}",
                    adId = iEvent.itemId,
                    typeName  = "UIElement",
                    elementType = "Integration modal"
                )
                // Name and @type are constant here, while the close tracker picks them from its
                // cancelled flag.
                data.addProperty("name",  "Show integration modal")
                data.addProperty(
                	"@type",
                    "View"
                )
                return data
            }
        })
        // track runs on the object returned by update, after the Transform has been applied.
        iUpdatedEvent.track()
    }
}
