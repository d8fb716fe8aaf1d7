/*
 * Builds the click tracking event for the remove control in the details modal of a paid option.
 * Unlike the add event, the element id is built from toPaidOptionKey rather than the option name.
 * The entry point gives the source tag and intent and the ad becomes inReplyTo, all fixed at
 * construction.
 */
package it.subito.promote.impl.talvitec.packages

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import promote.mapping.toClassifiedAd
import promote.mapping.toEventType
import promote.mapping.toPaidOptionKey
import promote.mapping.toSourceTag
import promote.api.AdPromoteProperties
import app.tracking.event.TrackerEventBase

internal class RemoveClickEvent(
    paidOption: PaidOption,
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            "packageui-modal-details-${paidOption.toPaidOptionKey()}-remove"
        ).apply {
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }
        intent = entryPoint.toEventType()
    }

    /**
     * Returns the single event created in the initializer on every call.
     */
    override fun getEvent(): BaseRoutableEvent = event
}
