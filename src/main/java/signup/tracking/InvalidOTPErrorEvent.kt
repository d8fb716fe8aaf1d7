/*
 * Builds an Error tracker event for an invalid code, as a Content UIElement carrying challenge and
 * invalid_otp, labelled from source and factor.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class InvalidOTPErrorEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Error).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "challenge", "invalid_otp").apply {
            // Source is non-null, so the label is trackingName, "_" and factor, with no
            // elementType set.
            label = TrackingLabels.labelFor(factor, source)
        }
    }
}
