/*
 * Tracks a click on the see-details control in the choices modal under the fixed id
 * packageui-modal-choices-seedetails, taking no option or group. The source tag and intent come
 * from the entry point and the promoted ad is set as inReplyTo. The event is created once when the
 * object is built and getEvent returns it as is.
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

internal class SeeDetailsClickEvent(
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties
) : TrackerEventBase() {

    private val event: TrackerEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            "packageui-modal-choices-seedetails"
        ).apply {
            inReplyTo = adPromoteProperties.toClassifiedAd()
        }
        intent = entryPoint.toEventType()
    }

    override fun getEvent(): BaseRoutableEvent = event
}
