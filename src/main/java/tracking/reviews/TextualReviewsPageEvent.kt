/*
 * Builds a view tracking event for a user's textual reviews page. The event is assembled once,
 * when the object is constructed, and toEvent returns it unchanged.
 */
package tracking.reviews

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.UIElement

/**
 * Data class equality and hashing depend only on userId, the sole constructor property.
 */
data class TextualReviewsPageEvent(private val userId: String) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "acmemarket",
            UIElement.UIType.Content,
            "rating_profile",
            "view_textual_review",
        ).apply {
            label = "view testo review"
        }
        name = "review"
        // The account id prefixes userId, so userId 7 gives sdrn:acmemarket:user:7.
        target = Account("acmemarket", userId).apply {
            id = "sdrn:acmemarket:user:$userId"
        }
    }

    override fun toEvent(): BaseRoutableEvent = event
}
