/*
 * Builds a click tracking event for a reviewer's name that targets that reviewer's account. The
 * event is assembled once, when the object is constructed, and toEvent hands out that one
 * instance.
 */
package tracking.reviews

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.UIElement

data class ReviewerNameClickEvent(private val targetUserId: String) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "acmemarket",
            UIElement.UIType.Content,
            "rating_profile",
            "click_textual_review_name",
        ).apply {
            label = "click nome recensore"
        }
        name = "review"
        // The account id prefixes the user id, so targetUserId 42 yields sdrn:acmemarket:user:42.
        target = Account("acmemarket", targetUserId).apply {
            id = "sdrn:acmemarket:user:$targetUserId"
        }
    }

    /**
     * Returns the same instance on every call, so all callers share one mutable event.
     */
    override fun toEvent(): BaseRoutableEvent = event
}
