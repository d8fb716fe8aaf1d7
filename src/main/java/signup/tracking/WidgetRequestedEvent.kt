/*
 * Builds a Request tracker event whose System object is named auth_widget_ followed by the
 * source's trackingName.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.System

data class WidgetRequestedEvent(
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {
    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Request).apply {
        // buildLabel with a null part adds no "_" and no factor, so the name ends with
        // trackingName alone.
        `object` = System("subito", "auth_widget_${TrackingLabels.buildLabel(null, source)}")
    }
}
