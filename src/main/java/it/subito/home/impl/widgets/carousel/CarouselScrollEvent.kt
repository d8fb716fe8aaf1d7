/*
 * Builds the engagement event sent when the carousel is scrolled, describing the current item and
 * listing every element as numbered content.
 */
package it.subito.home.impl.widgets.carousel

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.Content
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

class CarouselScrollEvent(index: Int, carouselElements: List<CarouselElement>) :
    TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * The label and scrollPosition are 1-based: index 2 in a five-element list gives "current item
     * 3/5" and scrollPosition 3.
     */
    private val event: BaseRoutableEvent = EngagementEvent(
        UIElement(
            "subito",
            UIElement.UIType.Homepage,
            "carousel",
            "carousel-banner-scroll"
        ).apply { label = "Scroll Carousel Banner - current item ${index + 1}/${carouselElements.size}" }
    ).apply {
        action = EngagementEvent.Action.Scroll
        intent = EventType.View
        // Each element uses its 1-based position as its id, and its target content id uses the
        // same number, so the second element becomes "carousel-banner-2".
        elements = carouselElements.mapIndexed { position, element ->
            Element(
                EngagementEvent.ElementType.content,
                "carousel-banner",
                "${position + 1}",
                0
            ).apply {
                target = Content(
                    "subito",
                    "carousel-banner-${position + 1}",
                    element.description
                ).apply {
                    // The deep link is optional, so url stays null for elements without one.
                    this.url = element.deepLink
                }
            }
        }
        name = "Scroll Carousel Banner"
        scrollPosition = index + 1
    }
}
