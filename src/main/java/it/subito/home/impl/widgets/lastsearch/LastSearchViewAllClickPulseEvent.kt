/*
 * Builds a click tracking event for the "vedi-tutti" button of the trending-ads section, choosing
 * the UI type by the page it was clicked on.
 */
package it.subito.home.impl.widgets.lastsearch

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

data class LastSearchViewAllClickPulseEvent(
    private val sourcePage: SourcePage,
) : TrackerEventBase() {
    enum class SourcePage { HOMEPAGE, LISTING }

    /**
     * Built once when the object is created, so routableEvent returns this same instance on every
     * call.
     */
    private val event = TrackerEvent(EventType.Click)
        .apply {
            `object` = UIElement(
                "marketplace", when (sourcePage) {
                    SourcePage.HOMEPAGE -> UIElement.UIType.Homepage
                    SourcePage.LISTING -> UIElement.UIType.Listing
                }, "trending-ads", "vedi-tutti"
            ).apply {
                elementType = "Button"
                label = "Click on Vedi tutti button"
            }
        }

    override fun routableEvent(): BaseRoutableEvent = event
}
