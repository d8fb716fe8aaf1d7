/*
 * Builds a click tracking event for adding a paid option from the package choice modal. The
 * location is keyed by the option's mapped key rather than by a group name, in the form
 * packageui-modal-choices-<key>-add. The source tag and intent come from the entry point, and the
 * reply-to ad comes from the promote properties. a() returns the single event built at
 * construction.
 */
package app.promote.packagepicker

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import promote.api.AdPromoteProperties
import promote.mapping.toClassifiedAd
import promote.mapping.toEventType
import promote.mapping.toPaidOptionKey
import promote.mapping.toSourceTag

internal class PaidOptionAddEvent(
    paidOption: PaidOption,
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {
    private val event = TrackerEvent(EventType.Click).apply {

        `object` = UIElement(
            /* id = */ "acme",
            /* type = */ UIElement.UIType.Form,
            /* source = */ entryPoint.toSourceTag(),
            /* location = */ "packageui-modal-choices-${paidOption.toPaidOptionKey()}-add"
        ).apply {
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }

        intent = entryPoint.toEventType()
    }

    override fun a(): BaseRoutableEvent = event
}
