/*
 * Emits a click event for the continue control. Unlike the per-option events it takes no option or
 * group, so its element id is the fixed string packageui-continue. The source tag and intent are
 * derived from the entry point, the ad is attached as inReplyTo, and everything is built once at
 * construction.
 */
package it.subito.promote.impl.talvitec.packages

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import promote.mapping.toClassifiedAd
import promote.mapping.toEventType
import promote.mapping.toSourceTag
import promote.api.AdPromoteProperties
import app.tracking.event.TrackerEventBase

internal class ContinueClickEvent(
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            "packageui-continue"
        ).apply {
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }
        intent = entryPoint.toEventType()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
