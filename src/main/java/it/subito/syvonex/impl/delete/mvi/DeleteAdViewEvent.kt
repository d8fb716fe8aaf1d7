/*
 * Builds an analytics View event for the delete reason list of one ad. The event is a classified
 * UI element that carries the ad id, and getEvent returns the single instance built when this
 * object is constructed.
 */
package it.subito.syvonex.impl.delete.mvi

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class DeleteAdViewEvent(
    private val adId: String,
): TrackerEventBase() {
    private val event: TrackerEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Classified,
            adId,
            "delete_reason"
        ).apply {
            label = "Eliminazione annuncio"
        }

        name = "View della lista motivi di cancellazione"
    }

    override fun getEvent(): BaseRoutableEvent = event
}
