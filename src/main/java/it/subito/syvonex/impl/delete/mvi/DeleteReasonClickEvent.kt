package it.subito.syvonex.impl.delete.mvi

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.syvonex.impl.delete.DeleteReason

data class DeleteReasonClickEvent(
    private val adId: String,
    private val reasons: List<DeleteReason>,
    private val selectedReason: DeleteReason,
): TrackerEventBase() {
    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        // The element id is the ad id, so the click can be matched to the View event sent for the
        // same ad.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Classified,
            adId,
            "delete_reason"
        ).apply {
            // The selected reason is marked among all the listed ones
            label = reasons.joinToString(separator = " - ") { reason ->
                if (reason == selectedReason) "[${reason.id}]" else reason.id
            }
        }

        name = "Click sul motivo di cancellazione"
    }

    override fun getEvent(): BaseRoutableEvent = event
}
