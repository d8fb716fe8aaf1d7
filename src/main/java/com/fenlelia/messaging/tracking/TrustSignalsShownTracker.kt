/*
 * Turns a trust-signals-shown messaging event into a tracker event of type View. The factory
 * builds a MessagingTracker whose trackEvent first reads the current session id. It then passes
 * PulseTracker.update a Transform that fills the event JSON with a nested TrustSignals object from
 * showTrustSignalsObject, followed by schema, target, origin, provider, actor, item metadata, name
 * and type. Calling track() on the result sends it.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.TrustSignalsShownEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.createIdentifier
import com.fenlelia.messaging.tracking.utils.messagingMetadata
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import java.util.UUID

fun provideTrustSignalsShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging,
): MessagingTracker<TrustSignalsShownEvent> = object : MessagingTracker<TrustSignalsShownEvent>(TrustSignalsShownEvent::class.java) {
    override suspend fun trackEvent(event: MessagingBaseEvent) {
        // The unchecked cast throws ClassCastException for any other event subtype, so this
        // tracker must only receive the event class it registers.
        val messagingEvent = event as TrustSignalsShownEvent
        // The session is awaited here, outside the Transform, so the lambda only captures the
        // resulting id.
        val sessionId = sessionProvider.invoke().id
        tracker.update(
            Transform { data, _ ->
                data.showTrustSignalsObject(
                    tracker = tracker,
                    numRatings = messagingEvent.amountReviews,
                    rating = messagingEvent.ratingAverage,
                    replyTime = messagingEvent.replyTime,
                    profilePicture = messagingEvent.profilePictureShown,
                    presence = messagingEvent.onlinePresenceShown,
                )
                data.schema("http://schema.tracker.example/events/tracker-event.json/309.json")
                data.target(tracker, messagingEvent.partnerId)
                data.origin(
                    tracker,
                    messagingEvent.conversationId,
                )
                data.provider()
                data.actor(tracker, sessionId)
                data.messagingMetadata(
                    tracker,
                    messagingEvent.itemId,
                )
                data.addProperty("name", "Chat interlocutor profile")
                data.addProperty("@type", "View")
                // The transform returns the same object it filled in place.
                data
            },
        ).track()
    }
}

/**
 * Adds an "object" member that records which trust signals were shown. Every nullable argument is
 * written even when it is null, because Gson's addProperty stores null as JSON null rather than
 * leaving the key out.
 */
fun JsonObject.showTrustSignalsObject(
    tracker: PulseTracker,
    numRatings: Int?,
    rating: Double?,
    replyTime: String?,
    profilePicture: Boolean?,
    presence: Boolean?,
) = add(
    "object",
    JsonObject().also { json ->
        json.addProperty("@type", "TrustSignals")
        // A random UUID makes this id unique on every call, so two displays in the same
        // conversation produce distinct object ids.
        json.addProperty(
            "@id",
            tracker.createIdentifier(
                "updaterating",
                UUID.randomUUID().toString(),
            ),
        )
        json.addProperty("numRatings", numRatings)
        json.addProperty("rating", rating)
        json.addProperty("replyTime", replyTime)
        json.addProperty("profilePicture", profilePicture)
        json.addProperty("presence", presence)
    },
)
