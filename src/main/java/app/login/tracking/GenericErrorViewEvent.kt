/*
 * Produces the view tracking event for a generic activation error, using the Content element
 * account_activation_error with a generic_error label suffixed by the method's analytics name. The
 * event is assembled once per instance. Equality and hashing depend only on the signup method,
 * authentication source and funnel id passed in.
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

internal class GenericErrorViewEvent(
    private val source: SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val funnelID: String
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Shares the element id with the rejected-user error event; only the generic_error label
     * prefix tells the two apart in the tracked data. The login metadata is filled from the funnel
     * id and the two sources.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "signup_login",
            "account_activation_error"
        ).apply {
            label = "generic_error_${source.toAnalyticsName()}"
        }
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = source.toLoginType()
            loginSocialType = source.toLoginSocialType()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericErrorViewEvent) return false
        return funnelID == other.funnelID &&
            authenticationSource == other.authenticationSource &&
            source == other.source
    }

    /**
     * Must keep using exactly the fields equals compares, so two instances that compare equal
     * always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        return 31 * result + source.hashCode()
    }

    override fun toString(): String =
        "GenericErrorViewEvent(funnelID=$funnelID, authenticationSource=$authenticationSource, source=$source)"
}
