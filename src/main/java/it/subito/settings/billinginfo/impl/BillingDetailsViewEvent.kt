/*
 * Wraps a tracker event describing a view of the billing details form step; the event is built
 * once per instance, and getEvent returns that same event each time.
 */
package it.subito.settings.billinginfo.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form
import app.tracking.event.TrackerEventBase

class BillingDetailsViewEvent(
    formId: String,
    stepNumber: Int,
    eventType: EventType
) : TrackerEventBase() {

    private val event: TrackerEvent =
        TrackerEvent(EventType.View).apply {
            // The event type is always View, whatever is passed in; the constructor's eventType
            // only sets the intent.
            intent = eventType
            `object` =
                Form("subito", formId).also {
                    it.stepName = "billing_details"
                    it.stepNumber = stepNumber
                }
        }

    override fun getEvent(): BaseRoutableEvent = event
}
