/*
 * Builds the view tracking event for a rejected-user error under the account_activation_error
 * element, labelled error_system_ plus the method's analytics name. It is constructed once from
 * the signup method, authentication source and funnel id. Unlike the other events here it is
 * public, and it compares by those three values.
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

class RejectedUserErrorViewEvent(
    private val source: SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val funnelID: String
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Evaluated in the constructor; the label prefix, not the element id, separates this error
     * from the generic one. The login metadata carries the funnel id and the mapped trigger and
     * type values.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "signup_login",
            "account_activation_error"
        ).apply {
            label = "error_system_${source.toAnalyticsName()}"
        }
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = source.toLoginType()
            loginSocialType = source.toLoginSocialType()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejectedUserErrorViewEvent) return false
        return funnelID == other.funnelID &&
            authenticationSource == other.authenticationSource &&
            source == other.source
    }

    /**
     * Hashes the three fields equals uses, in order, with a multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        return 31 * result + source.hashCode()
    }

    override fun toString(): String =
        "RejectedUserErrorViewEvent(funnelID=$funnelID, authenticationSource=$authenticationSource, source=$source)"
}
