/*
 * Builds a click tracking event for the accordion of a paid option group. The event is filled in
 * once, in the initializer, and getEvent returns that same instance each time. Its source tag and
 * intent come from the entry point, and the promoted ad is attached as inReplyTo of the UI
 * element.
 */
package it.subito.promote.impl.talvitec.packages

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOptionGroup
import promote.mapping.toClassifiedAd
import promote.mapping.toEventType
import promote.mapping.toSourceTag
import promote.api.AdPromoteProperties
import app.tracking.event.TrackerEventBase

internal class AccordionClickEvent(
    talviTecGroup: PaidOptionGroup,
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        // The constructor arguments are not kept as properties and are read only here. For
        // example, a group named X yields the id packageui-X-accordion.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            "packageui-${talviTecGroup.name}-accordion"
        ).apply {
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }
        intent = entryPoint.toEventType()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
