/*
 * Builds the click tracking event for the choose control of a paid option group. It is created
 * once at construction and handed out unchanged by getEvent. The source tag and intent are mapped
 * from the entry point, and the promoted ad is set as inReplyTo.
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

internal class ChooseClickEvent(
    talviTecGroup: PaidOptionGroup,
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        // The id follows the same pattern as the accordion event with a choose suffix, so a group
        // named X gives packageui-X-choose. Renaming a group changes the tracked id.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            "packageui-${talviTecGroup.name}-choose"
        ).apply {
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }
        intent = entryPoint.toEventType()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
