/*
 * Builds the click tracking event for the sign-up button on the expired-or-invalid-token screen.
 * It takes only the signup method and sets no login metadata. Equality, hashing and toString
 * therefore depend on that one value.
 */
package app.login.tracking

import app.auth.AuthIntentFactory.SignupMethod
import app.auth.toAnalyticsName
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

internal class GoToSignUpClickEvent(
    private val source: SignupMethod
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Fixed at construction; the label is signup_login_ followed by the method's analytics name,
     * and the event name is sign_up.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Button,
            "signup_login",
            "expired_or_invalid_token"
        ).apply {
            label = "signup_login_${source.toAnalyticsName()}"
            elementType = "Button"
        }
        name = "sign_up"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToSignUpClickEvent) return false
        return source == other.source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String = "GoToSignUpClickEvent(source=$source)"
}
