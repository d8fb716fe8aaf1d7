/*
 * Builds the engagement tracking event sent when an image is viewed in the ad detail gallery. The
 * event is assembled once, during construction, from the ad URN, the image position, the total
 * count and the category, and getEvent returns that same instance every time.
 */
package mellatec.view

import ads2.Category2
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement
import pulse.converters.categoryName

data class AdDetailGalleryViewEvent(
    private val adUrn: String,
    private val posItem: Int,
    private val totNum: Int,
    private val category: Category2
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent {
        return trackerEvent
    }

    private val trackerEvent: TrackerEvent = TrackerEvent(EventType.Engagement).also {
        // The UI element id joins position and total, so posItem 3 and totNum 10 give
        // "gallery-image-3/10". The replied-to ad falls back to an empty category name when
        // categoryName returns null.
        it.`object` = UIElement(
            "acme",
            UIElement.UIType.Classified,
            "gallery",
            "gallery-image-" + "${posItem}/${totNum}"
        ).also { uiElement ->
            uiElement.inReplyTo = ClassifiedAd(
                "acme", adUrn, "",
                categoryName(category.id) ?: ""
            )
        }
        it.name = "View Image in Addetail"
    }
}
