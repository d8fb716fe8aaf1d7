/*
 * Builds one view-type tracker event for the home page at construction, and getEvent always
 * returns that same instance. The page object carries the optional deep link URL, which stays null
 * when none is given.
 */
package it.subito.home.impl

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page

internal data class HomeViewPulseEvent(
    private val deepLinkUrl: String?
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent

    init {
        event = TrackerEvent(EventType.View).apply {
            `object` = Page("examplemarket", "page", "homepage").apply {
                url = deepLinkUrl
                name = "Examplemarket: compra e vendi vicino a te - Annunci gratuiti"
            }
            page = HomePage.getHomePage()
        }
    }
}
