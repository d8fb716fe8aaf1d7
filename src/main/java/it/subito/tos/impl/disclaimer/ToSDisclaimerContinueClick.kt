/*
 * Tracking event for a click on the Continue button of a ToS disclaimer page. It builds a single
 * Click TrackerEvent when constructed, whose UIElement page name and label include the ToS type's
 * key.
 */
package it.subito.tos.impl.disclaimer

import app.outcome.TosType
import app.outcome.toKey
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ToSDisclaimerContinueClick(
    private val termOfServiceType: TosType
) : TrackerEventBase() {

    /**
     * The event is built once at construction, and getEvent returns that same instance every time.
     */
    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        val key = termOfServiceType.toKey()

        // For a key K, the page element is named "K-page-description" and the label reads "Click
        // on Continua button K page".
        `object` = UIElement(
            "acme",
            UIElement.UIType.Page,
            "$key-page-description",
            "continua-tos-description"
        ).apply {
            elementType = "Button"
            label = "Click on Continua button $key page"
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
