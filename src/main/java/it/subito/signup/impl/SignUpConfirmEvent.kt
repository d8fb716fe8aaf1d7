/*
 * Builds the analytics engagement event sent when the signup form's confirm button is pressed,
 * tagged with the login funnel id and a login trigger derived from the authentication source. The
 * event is assembled on the first request, and that same object is returned on every later call.
 */
package it.subito.signup.impl

import app.analytics.toLoginTrigger
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource
import java.util.Locale

/**
 * Event fired when the signup form is confirmed.
 *
 * @property funnelID id of the login flow.
 */
class SignUpConfirmEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource
) : TrackerEventBase() {

    /**
     * Lazy, so the event is built on the first routableEvent() call and the cached instance is
     * reused after that.
     */
    private val confirmEvent: BaseRoutableEvent by lazy { buildEvent(this) }

    override fun routableEvent(): BaseRoutableEvent = confirmEvent

    private fun buildEvent(signUpEvent: SignUpConfirmEvent): EngagementEvent {
        val uiElement = UIElement(
            "subito",
            UIElement.UIType.Form,
            "signup-page",
            "conferma"
        ).apply {
            // Lowercasing with Locale.ROOT gives "button" whatever the device locale is.
            elementType = "Button".lowercase(Locale.ROOT)
        }
        return EngagementEvent(uiElement).apply {
            page = Page("subito", "page", "signup_form").apply {
                pageType = Page.PageType.SignupLogin
                pageName = "signup_form"
            }
            // The login is marked as standard with no social type, so only the trigger changes
            // with the authentication source.
            login = LoginMetadata(signUpEvent.funnelID).apply {
                loginTrigger = signUpEvent.authenticationSource.toLoginTrigger()
                loginType =  LoginMetadata.LoginType.Standard
                loginSocialType = null
            }
        }
    }
}
