/*
 * Builds an Error tracker event for an expired code, as a Content UIElement carrying challenge and
 * expired_otp, labelled from source and factor.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class ExpiredOTPErrorEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Error).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "challenge", "expired_otp").apply {
            // No elementType is set here, unlike the click events; only the label is filled in.
            label = TrackingLabels.labelFor(factor, source)
        }
    }
}
