/*
 * Builds a search engagement event for a tap on the filter control. Its Listing UI element is
 * keyed by the search id's value.
 */
package valvabex

import app.search2.SearchEngagementFactory
import app.search2.SearchTrackingInfo
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement

class FilterClickEvent(isFilter: Boolean, searchTrackingInfo: SearchTrackingInfo) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    /**
     * isFilter picks the element name: true gives click-on-filter and false gives
     * click-on-filter-preview.
     */
    private val event = SearchEngagementFactory.create(
        searchID = searchTrackingInfo.searchID,
        content = UIElement("acmeads",
            UIElement.UIType.Listing,
            searchTrackingInfo.searchID.value.toString(),
            if(isFilter) "click-on-filter" else "click-on-filter-preview")

        )

}
