/*
 * Builds a Click tracker event named code_not_received for a challenge button, fixed at
 * construction from the factor and source, which are read-only afterwards.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class CodeNotReceivedEvent(
    private val factor: String = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        name = "code_not_received"
        `object` = UIElement("subito", UIElement.UIType.Content, "signup_login", "challenge").apply {
            elementType = "Button"
            // Source is non-null here, so labelFor always puts "_" between trackingName and
            // factor.
            label = TrackingLabels.labelFor(factor, source)
        }
    }
}
