/*
 * Builds the Pulse tracker for the event recorded when an integration modal closes. The factory
 * returns an anonymous MessagingTracker bound to IntegrationModalClosedEvent. Its trackEvent reads
 * the user id from the session and passes a Transform to PulseTracker.update that writes the event
 * fields into the JSON payload, then calls track on what update returns.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationModalClosedEvent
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

fun provideIntegrationModalClosedTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<IntegrationModalClosedEvent> = object :
    MessagingTracker<IntegrationModalClosedEvent>(IntegrationModalClosedEvent::class.java) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
		// The cast throws ClassCastException for any other MessagingBaseEvent subtype; the class
		// passed to the superclass constructor names the one type expected here.
		val iEvent = event as IntegrationModalClosedEvent
        // The session is fetched again on every call, so the actor id is the session's id at
        // tracking time.
        val iSession = sessionProvider.invoke()
        val userId = iSession.id

        val iUpdatedEvent = tracker.update(object : Transform {
            override fun apply(data: JsonObject, env: PulseEnvironment): JsonObject {
                data.provider()
                data.schema("http://schema.example/events/tracker-event.json/309.json")
                data.origin(tracker, iEvent.conversationId)
                data.actor(tracker, userId)
                data.target(tracker, iEvent.partnerId)
                // The element id joins conversation and integration name with a colon: "c7" and
                // "pay" give "c7:pay".
                data.objectT(
                    tracker,
                    objectType = "element",
                    id =  "${iEvent.conversationId}:${iEvent.integrationName}",
                    adId = iEvent.itemId,
                    typeName  = "UIElement",
                    elementType = "Integration modal"
                )
                // The cancelled flag picks both labels: true gives "by user" with @type "Close",
                // and false gives "by flow" with @type "Click".
                data.addProperty("name",  if (iEvent.cancelled) "Close integration modal by user" else "Close integration modal by flow")
                data.addProperty(
                	"@type",
                    if (iEvent.cancelled) "Close" else "Click"
                )
                return data
            }
        })
        iUpdatedEvent.track()
    }
}
