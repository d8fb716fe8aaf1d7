/*
 * Builds an Error-type tracker event for a login funnel, marking a content element in the
 * "challenge" area and recording the entry point as the login trigger. The event object is built
 * once, when the instance is constructed, and toEvent hands back that same object every time.
 * Equality and hashing use only the funnel id and the authentication source, so two instances with
 * the same pair compare equal.
 */
package app.analytics

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase
import it.subito.login.api.AuthenticationSource

class InvalidTokenEvent(
    private val funnelId: String,
    private val authenticationSource: AuthenticationSource,
) : TrackerEventBase() {

    override fun toEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is InvalidTokenEvent -> false
        funnelId != other.funnelId -> false
        authenticationSource != other.authenticationSource -> false
        else -> true
    }

    /**
     * Combines the same two fields that equals compares, with the usual 31 multiplier, so equal
     * instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = funnelId.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        return result
    }

    override fun toString(): String =
        "ResumeLoginInvalidToken(funnelID=$funnelId, authenticationSource=$authenticationSource)"

    /**
     * Property initializers run during construction after the constructor properties are set, so
     * funnelId and authenticationSource are already available here.
     */
    private val event: TrackerEvent = TrackerEvent(EventType.Error).apply {
        `object` = UIElement("examplemarket", UIElement.UIType.Content, "challenge", "auth_on_error")
        login = LoginMetadata(funnelId).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = LoginMetadata.LoginType.Standard
            loginSocialType = null
        }
    }
}
