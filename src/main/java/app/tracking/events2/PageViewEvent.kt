/*
 * Page view event built once at construction; only pageType and an optional URL come from the
 * caller, while the page id, names and followed-users labels are fixed. getEvent is final.
 */
package app.tracking.events2

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page

open class PageViewEvent(
    pageType: Page.PageType,
    pageUrl: String?
) :
    TrackerEventBase() {

    private val trackerEvent = TrackerEvent(EventType.View).apply {
        `object` = Page(
            "marketplace",
            "page",
            "favourite_sellers",
        ).apply {
            this.pageType = pageType
            this.pageName = "Followed Users Section"
            this.name = "View page followed users"
            // A null pageUrl leaves url unset by this class.
            pageUrl?.also { this.url = it }
        }
    }

    final override fun getEvent(): BaseRoutableEvent = trackerEvent
}
