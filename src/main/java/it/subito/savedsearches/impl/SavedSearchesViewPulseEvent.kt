/*
 * Builds the tracking event for viewing the saved-searches list once, when the object is created.
 * It is a View-type TrackerEvent. Its object is a Content with fixed identifiers, a joined content
 * name and, when given, the deep link URL. getEvent returns that same instance on every call.
 */
package it.subito.savedsearches.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Content
import pulse.converters.ContentName
import pulse.converters.joinContentNames
import app.tracking.event.TrackerEventBase

public data class SavedSearchesViewPulseEvent public constructor(
    private val deepLinkUrl: String? = null,
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        `object` = Content(
            "subito",
            "list-saved-searches",
            joinContentNames(
                ContentName.SAVED_SEARCHES,
                ContentName.AREA_RISERVATA,
                ContentName.SUBITO,
            )
        ).apply {
            // url is assigned only for a non-null deep link. Otherwise Content keeps whatever it
            // holds.
            deepLinkUrl?.let { url = it }
        }
    }

    public override fun getEvent(): BaseRoutableEvent = event
}
