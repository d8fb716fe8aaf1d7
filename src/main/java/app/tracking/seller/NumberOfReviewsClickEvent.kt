/*
 * Builds, once at construction, a review click event on the rating_profile element that targets
 * the given user's account; for example, "42" becomes "sdrn:subito:user:42". toRoutableEvent
 * returns that same instance on every call.
 */
package app.tracking.seller

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.UIElement

data class NumberOfReviewsClickEvent(
    val targetUserId: String
): TrackerEventBase() {

    private val event = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "rating_profile",
            "click_textual_review"
        ).apply {
            // Only this label sets it apart from TextualReviewClickEvent, which uses the same
            // element arguments.
            label = "click numero di recensioni"
        }
        name = "review"
        // The account is built on the target user, whose id then takes the sdrn form below.
        target = Account("subito", targetUserId).apply {
            id = "sdrn:subito:user:$targetUserId"
        }
    }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}
