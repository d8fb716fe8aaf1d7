/*
 * Builds a click tracking event for closing the package choice modal, with the group name inside
 * the UI element location; a group named BASIC, for example, gives
 * packageui-modal-choices-BASIC-close. The source tag and intent come from the entry point, and
 * the reply-to ad comes from the promote properties. The event is built once at construction, and
 * a() returns that same instance.
 */
package app.promote.packagepicker

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOptionGroup
import promote.api.AdPromoteProperties
import promote.mapping.toClassifiedAd
import promote.mapping.toEventType
import promote.mapping.toSourceTag

internal class PackageModalCloseEvent(
    talviTecGroup: PaidOptionGroup,
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {
    private val event = TrackerEvent(EventType.Click).apply {
        
        `object` = UIElement(
            /* id = */ "acme",
            /* type = */ UIElement.UIType.Form,
            /* source = */ entryPoint.toSourceTag(),
            /* location = */ "packageui-modal-choices-${talviTecGroup.name}-close"
        ).apply {
            // inReplyTo is set inside the UIElement's apply, so the ad is attached to the element
            // rather than to the event itself.
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }

        intent = entryPoint.toEventType()
    }

    override fun a(): BaseRoutableEvent = event
}
