/*
 * Builds a Request tracker event whose Confirmation object is named from the fixed prefix
 * otp_validation_ plus the tracking label.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Confirmation

data class ConfirmClickEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Request).apply {
        // The default factor yields otp_validation_, then trackingName, then _email.
        `object` = Confirmation("subito", "otp_validation_${TrackingLabels.labelFor(factor, source)}")
    }
}
