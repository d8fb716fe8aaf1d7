/*
 * Describes the screen shown for an expired or invalid token as a view tracking event, built once
 * from the signup method, authentication source and funnel id. The element id and the label prefix
 * are both the expired_or_invalid_token text, and only the label varies with the method. Instances
 * with equal inputs are equal, which lets callers and tests compare events by value.
 */
package app.login.tracking

import app.analytics.toLoginTrigger
import app.auth.AuthIntentFactory.SignupMethod
import app.auth.toAnalyticsName
import app.auth.toLoginSocialType
import app.auth.toLoginType
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource

internal class ExpiredLinkViewEvent(
    private val source: SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val funnelID: String
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Property initialiser, so the payload exists as soon as the object is constructed and is
     * never rebuilt. Changing a source after construction is impossible because all three inputs
     * are private vals.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "signup_login",
            "expired_or_invalid_token"
        ).apply {
            label = "expired_or_invalid_token_${source.toAnalyticsName()}"
        }
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = source.toLoginType()
            loginSocialType = source.toLoginSocialType()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpiredLinkViewEvent) return false
        return funnelID == other.funnelID &&
            authenticationSource == other.authenticationSource &&
            source == other.source
    }

    /**
     * Hash of funnelID, then authenticationSource, then source, each step multiplying the running
     * result by 31, which matches the fields equals checks.
     */
    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        return 31 * result + source.hashCode()
    }

    override fun toString(): String =
        "ExpiredLinkViewEvent(funnelID=$funnelID, authenticationSource=$authenticationSource, source=$source)"
}
