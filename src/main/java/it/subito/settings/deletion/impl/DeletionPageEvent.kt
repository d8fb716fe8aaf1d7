/*
 * Defines the view-tracking events for the account deletion screens. Each subclass has a private
 * constructor and exposes a single shared instance from its companion. Each instance builds one
 * View TrackerEvent whose Content object carries a URL built from the page type string.
 */
package it.subito.settings.deletion.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content
import app.tracking.event.TrackerEventBase

sealed class DeletionPageEvent(type: String) : TrackerEventBase() {

    /**
     * The event is built once per instance, so tracking a shared companion instance again sends
     * the same TrackerEvent object.
     */
    private val event = TrackerEvent(EventType.View)

    init {
        // The page type is added to the end of the content URL, which is the only thing that
        // differs between subclasses.
        event.`object` = Content("marketplace", "http%3a//www.marketplace.example/$type", "User Deletion")
    }

    /**
     * Final so that no subclass can return an event other than the one set up in init.
     */
    final override fun getEvent(): BaseRoutableEvent = event

    class LandingPage private constructor(type: String) : DeletionPageEvent(type) {
        companion object {
            /**
             * JvmStatic gives Java callers a static getter for the shared instance.
             */
            @JvmStatic
            val landing = LandingPage("account_deletion_landing")
        }
    }

    class ConfirmPage private constructor(type: String) : DeletionPageEvent(type) {
        companion object {
            @JvmStatic
            val confirmPage = ConfirmPage("account_deletion_confirm_page")
        }
    }

    class SentMailPage private constructor(type: String) : DeletionPageEvent(type) {
        companion object {
            @JvmStatic
            val sentMailPage = SentMailPage("account_deletion_sent_mail_page")
        }
    }

    class ProcessStartedPage private constructor(type: String) : DeletionPageEvent(type) {
        companion object {
            @JvmStatic
            val processStarted = ProcessStartedPage("account_deletion_process_started")
        }
    }

    class ExpiredTokenPage private constructor(type: String) : DeletionPageEvent(type) {
        companion object {
            @JvmStatic
            val expiredToken = ExpiredTokenPage("account_deletion_expired_token")
        }
    }

}
