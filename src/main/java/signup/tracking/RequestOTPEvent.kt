/*
 * Builds a Request tracker event whose System object is named new_otp_ followed by the tracking
 * label, fixed at construction.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.System

data class RequestOTPEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Request).apply {
        // The name holds trackingName, "_" and factor, in that order.
        `object` = System("subito", "new_otp_${TrackingLabels.labelFor(factor, source)}")
    }
}
