/*
 * Builds the click tracking event sent when a promote carousel item is tapped. The event describes
 * the tapped element on the homepage and uses the ad as its target.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import app.classifieds.typeLabel
import pulse.converters.categoryName
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

internal class PromoteAdTrackerEvent(ad: UserAd, index: Int) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        // Positions are shown one-based, so index 0 gives the suffix 1 in both the element id and
        // its label.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Homepage,
            "syvonex",
            "more-visibility-item-${index + 1}"
        ).apply {
            label = "Click on Aumenta Visibilita Item ${index + 1}"
        }
        // A missing type label or category name becomes an empty string through orEmpty rather
        // than a null.
        target = ClassifiedAd(
            "subito",
            ad.typeLabel.orEmpty(),
            ad.webUrl,
            categoryName(ad.category.id).orEmpty()
        )
        name = "Click on Aumenta Visibilita Item"
    }
}
