/*
 * Builds a Click tracker event named exit_challenge_widget for a challenge button, once at
 * construction; the label comes from source and factor.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class Close2FAEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        name = "exit_challenge_widget"
        `object` = UIElement("subito", UIElement.UIType.Content, "signup_login", "challenge").apply {
            elementType = "Button"
            // With factor left at "email", the label is the source's trackingName followed by
            // "_email".
            label = TrackingLabels.labelFor(factor, source)
        }
    }
}
