package obvevia

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement

/**
 * Seller-side shipment event: a content element with the category as id and the name as label,
 * pointing to the item, aimed at the other user's account, on the page named by location.
 */
abstract class SellerEvent(
    type: EventType,
    category: String,
    name: String,
    otherUserId: String,
    itemId: String,
    location: String,
) : TrackerEventBase() {

    private val event = TrackerEvent(type).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "shipment", category).apply {
            label = name
            inReplyTo = ClassifiedAd("subito", itemId, "", "")
        }
        target = Account("subito", otherUserId)
        page = Page("subito", "page", location).apply { pageName = location }
    }

    final override fun routableEvent(): BaseRoutableEvent = event
}
