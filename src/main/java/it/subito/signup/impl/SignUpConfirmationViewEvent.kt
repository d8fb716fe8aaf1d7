/*
 * Describes the view event for the page shown after signup, once the confirmation email has been
 * sent. The whole event is filled in at construction, so routableEvent() returns the same prepared
 * object every time.
 */
package it.subito.signup.impl

import app.analytics.toLoginTrigger
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.Page
import it.subito.login.api.AuthenticationSource

/**
 * Event to track the display of the signup confirmation page.
 */
internal class SignUpConfirmationViewEvent(
    funnelID: String,
    authenticationSource: AuthenticationSource,
) : TrackerEventBase() {

    private val event = TrackerEvent(
        EventType.View
    )

    init {
        event.apply {
            // The form object marks this as the confirmation-email step, numbered 200 in the
            // signup flow.
            `object` = Form(
                "subito",
                "signup-confirmation"
            ).apply {
                action = "confirmation_email"
                stepName = "confirmation_email_sent"
                stepNumber = 200
            }

            page = Page("subito", "page", "signup_form").apply {
                pageType = Page.PageType.SignupLogin
                pageName = "signup_form"
            }

            // The constructor parameters are used only here, to tag the event with the funnel and
            // its trigger; they are not kept as fields.
            login = LoginMetadata(funnelID).apply {
                loginTrigger = authenticationSource.toLoginTrigger()
                loginType = LoginMetadata.LoginType.Standard
                loginSocialType = null
            }
        }
    }

    override fun routableEvent(): BaseRoutableEvent = event
}
