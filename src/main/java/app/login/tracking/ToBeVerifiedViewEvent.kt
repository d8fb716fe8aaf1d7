/*
 * Builds the view tracking event sent when the signup flow reaches phone verification, described
 * as a form step on the signup page with login metadata for the funnel. The event is assembled
 * once in the initializer from the signup method, authentication source and funnel ID, and
 * getEvent returns that same instance. Equality, hashing and the string form use only those three
 * inputs.
 */
package app.login.tracking

import app.analytics.toLoginTrigger
import app.auth.AuthIntentFactory.SignupMethod
import app.auth.toAnalyticsName
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.Page
import it.subito.login.api.AuthenticationSource

internal class ToBeVerifiedViewEvent(
    private val source: SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val funnelID: String,
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View).apply {
        `object` = Form(
            "subito",
            "signup-page",
        ).apply {
            action = "account_creation"
            // The step name carries the signup method's analytics name, while the step number
            // stays fixed at 210 for every method.
            stepName = "phone_verification_${source.toAnalyticsName()}"
            stepNumber = 210
        }
        page = Page(
            "subito",
            "page",
            "signup_form",
        ).apply {
            pageType = Page.PageType.SignupLogin
            pageName = "signup_form"
        }

        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SignupMethodMapper.toLoginType(source)
            loginSocialType = SignupMethodMapper.toSocialName(source)
        }
    }

    override fun getEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBeVerifiedViewEvent) return false
        if (funnelID != other.funnelID) return false
        // As in the success event, the authentication source and signup method are compared by
        // reference, while the funnel ID uses string equality.
        if (authenticationSource !== other.authenticationSource) return false
        return source === other.source
    }

    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = result * 31 + authenticationSource.hashCode()
        result = result * 31 + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToBeVerifiedViewEvent(funnelID=$funnelID, authenticationSource=$authenticationSource, source=$source)"
    }
}
