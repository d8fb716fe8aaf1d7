/*
 * Builds a click tracking event for the sign-in button on the account-already-active screen.
 * Unlike the view events, it is a Click on a Button element, sets elementType and an event name of
 * sign_in, and still attaches login metadata for the funnel. Built once at construction, it
 * compares by its three constructor values.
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

internal class GoToLoginClickEvent(
    private val source: SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val funnelID: String
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Created when the object is constructed, with the label formed as signup_login_ plus the
     * method's analytics name. The login metadata repeats the funnel id and the trigger and type
     * mappings used by the view events.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Button,
            "signup_login",
            "account_already_active"
        ).apply {
            label = "signup_login_${source.toAnalyticsName()}"
            elementType = "Button"
        }
        name = "sign_in"
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = source.toLoginType()
            loginSocialType = source.toLoginSocialType()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToLoginClickEvent) return false
        return funnelID == other.funnelID &&
            authenticationSource == other.authenticationSource &&
            source == other.source
    }

    /**
     * Combines funnelID, authenticationSource and source with a multiplier of 31, the same three
     * values equals checks.
     */
    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        return 31 * result + source.hashCode()
    }

    override fun toString(): String =
        "GoToLoginClickEvent(funnelID=$funnelID, authenticationSource=$authenticationSource, source=$source)"
}
