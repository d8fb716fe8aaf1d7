package analytics

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Page

/**
 * Builds the tracker event of a step of a transaction flow: the page it happens on (its type and
 * name), the ad it is about as the event's object and the other party as its target.
 */
object TrackerEventFactory {

    fun create(eventType: EventType, pageType: String, pageName: String, itemId: String, userId: String): TrackerEvent =
        TrackerEvent(eventType).apply {
            page = Page("acme", pageType, pageName).apply { this.pageName = pageName }
            `object` = ClassifiedAd("acme", itemId, "", "")
            target = Account("acme", userId)
        }
}
