/*
 * Builds a view tracking event for the package picker that records the form shown, the place it
 * was opened from and the ad it concerns. The event is built once in the constructor, and getEvent
 * returns that same event on every call.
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

internal class PackagePickerTrackingEvent(
    talviTecGroup: PaidOptionGroup,
    entryPoint: PromoteEntryPoint,
    adPromoteProperties: AdPromoteProperties,
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent

    init {
        event = TrackerEvent(EventType.View).apply {
            // The element id includes the group name, so a group named Gold gives
            // packageui-modal-choices-Gold.
            `object` = UIElement(
                SUBTYPE,
                UIElement.UIType.Form,
                entryPoint.toSourceTag(),
                "packageui-modal-choices-${talviTecGroup.name}",
            ).apply {
                // inReplyTo ties the view to the promoted ad.
                inReplyTo = adPromoteProperties.toClassifiedAd()
            }
            intent = entryPoint.toEventType()
        }
    }

    private companion object {
        private const val SUBTYPE = "classifieds"
    }
}
