/*
 * Builds a Request tracker event whose Confirmation object is named auth_success_ followed by the
 * tracking label, fixed at construction.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Confirmation

data class SuccessEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Request).apply {
        // The default factor gives auth_success_, trackingName, then _email.
        `object` = Confirmation("subito", "auth_success_${TrackingLabels.labelFor(factor, source)}")
    }
}
