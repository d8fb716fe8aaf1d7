/*
 * Describes the analytics view event for the terms of service disclaimer page. The event is built
 * once at construction from the TosType key, and getEvent returns that same instance.
 */
package it.subito.tos.impl.disclaimer

import app.outcome.TosType
import app.outcome.toKey
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page

data class ToSDisclaimerPageViewEvent(
    private val termOfServiceType: TosType
) : TrackerEventBase() {

    /**
     * If toKey gives k, the page id becomes k-page-description and its name becomes Description k
     * page.
     */
    private val event = TrackerEvent(EventType.View).also { event ->
        val termOfServiceName = termOfServiceType.toKey()
        event.`object` = Page(
            "subito",
            "page",
            "$termOfServiceName-page-description"
        ).also {
            it.name = "Description $termOfServiceName page"
        }
    }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
