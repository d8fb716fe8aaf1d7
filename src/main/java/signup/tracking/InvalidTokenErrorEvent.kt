/*
 * Builds an Error tracker event for the widget's error state, as a UIElement carrying challenge
 * and widget_on_error, labelled from source and factor.
 */
package signup.tracking

import app.auth3.TwoFactorAuthSource
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

data class InvalidTokenErrorEvent(
    private val factor: String? = "email",
    private val source: TwoFactorAuthSource
) : TrackerEventBase() {

    override val routableEvent: BaseRoutableEvent = TrackerEvent(EventType.Error).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "challenge", "widget_on_error").apply {
            // Factor may be null here; it falls back to "email", so the label still ends in
            // "_email".
            label = TrackingLabels.labelFor(factor ?: "email", source)
        }
    }
}
