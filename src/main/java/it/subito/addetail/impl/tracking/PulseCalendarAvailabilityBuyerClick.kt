/*
 * Builds a click event for the calendar availability button on an ad detail page. The event is
 * stored at construction and returned from routableEvent.
 */
package it.subito.addetail.impl.tracking

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement

internal data class PulseCalendarAvailabilityBuyerClick(
    private val adListId: String,
    private val adWebUrl: String
) : TrackerEventBase() {

    private val event: TrackerEvent

    init {
        event = TrackerEvent(EventType.Click).apply {
            // The ad list id serves as the element name, and the ad's web url is set as the
            // element url.
            `object` = UIElement(
                "subito",
                UIElement.UIType.Button,
                adListId,
                "case_vacanza-calendar_availability_buyer"
            ).apply {
                label = "Verifica disponibilità"
                name = "Classifieds.example"
                url = adWebUrl
            }
            // Places the click on the ad detail page, with page type AdDetail and page name
            // "classified".
            page = Page(
                "subito",
                "page",
                "ad_detail"
            ).apply {
                pageType = Page.PageType.AdDetail
                pageName = "classified"
            }
        }
    }

    override fun routableEvent(): BaseRoutableEvent {
        return event
    }
}
