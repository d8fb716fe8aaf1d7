/*
 * Builds a tracker that turns a conversation-alert dismissal into a Pulse event, following the
 * same steps as the click tracker. For each event it looks up the session user and builds a
 * Transform. The Transform adds the alert's visibility object, runs the same schema, target,
 * origin, provider, actor and metadata helpers, and sets a Dismiss name and type. It is then
 * passed to tracker.update and tracked. Only the alert id, type and title go into the alert
 * object; no action URL or label is sent.
 */
package com.fenlelia.messaging.tracking

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertDismissedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.tracking.utils.actor
import com.fenlelia.messaging.tracking.utils.messagingMetadata
import com.fenlelia.messaging.tracking.utils.origin
import com.fenlelia.messaging.tracking.utils.provider
import com.fenlelia.messaging.tracking.utils.schema
import com.fenlelia.messaging.tracking.utils.target
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.Transform

@Suppress("FunctionName")
internal fun provideConversationAlertDismissedTracker(
    tracker: PulseTracker,
    sessionProvider: suspend () -> SessionMessaging
): MessagingTracker<ConversationAlertDismissedEvent> =
    object : MessagingTracker<ConversationAlertDismissedEvent>(ConversationAlertDismissedEvent::class.java) {
        override suspend fun trackEvent(event: MessagingBaseEvent) {
            // The cast throws ClassCastException for any other event type.
            val conversationVisibility = event as ConversationAlertDismissedEvent
            val userId = sessionProvider().id

            val transform = Transform { eventObject, _ ->
                eventObject.conversationAlertVisibilityObject(
                    tracker = tracker,
                    alertId = conversationVisibility.alertId,
                    alertType = conversationVisibility.alertType,
                    alertTitle = conversationVisibility.alertTitle
                )

                eventObject.schema("http://schema.fenlelia.com/events/tracker-event.json/309.json")
                eventObject.target(tracker, conversationVisibility.partnerId)
                eventObject.origin(tracker, conversationVisibility.conversationId)
                eventObject.provider()
                eventObject.actor(tracker, userId)
                eventObject.messagingMetadata(tracker, conversationVisibility.itemId)
                // Set last, so these replace any name or @type an earlier helper wrote on the
                // top-level object.
                eventObject.addProperty("name", "Dismiss conversation alert")
                eventObject.addProperty("@type", "Dismiss")
                eventObject
            }

            tracker.update(transform)
                .track()
        }
    }
