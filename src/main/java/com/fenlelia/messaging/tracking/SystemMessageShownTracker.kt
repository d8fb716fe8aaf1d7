/*
 * Reports that a system message was shown in a conversation as a view event. It follows the same
 * path as the click tracker. The factory returns a MessagingTracker typed to
 * SystemMessageShownEvent, and trackEvent reads the user id from the session. The Transform passed
 * to tracker.update then fills the event JSON through the shared systemMessageObject extension
 * before track sends it.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SystemMessageShownEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment

fun provideSystemMessageShownTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
) = object : MessagingTracker<SystemMessageShownEvent>(SystemMessageShownEvent::class.java) {
    override suspend fun trackEvent(baseEvent: MessagingBaseEvent) {
        val event = baseEvent as SystemMessageShownEvent
        // The id is fetched before update because the session provider suspends and
        // Transform.apply is not a suspending function.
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
                // This uses a tracker-event schema rather than the engagement-event schema of the
                // click tracker. The object, target, origin, provider and actor blocks are built
                // the same way in both.
                target.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
                target.target(tracker, event.partnerId)
                target.origin(tracker, event.conversationId)
                target.provider()
                target.actor(tracker, userId)
                target.addProperty("name", "Show system message")
                target.addProperty("@type", "View")
                return target
            }
        }).track()
    }
}
