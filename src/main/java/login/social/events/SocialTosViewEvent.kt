package login.social.events

import app.social.login.SocialProvider
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.Page
import app.analytics.toLoginTrigger
import it.subito.login.api.AuthenticationSource

/**
 * Records the view of the social terms approval step during account creation as fixed step 110 on
 * the signup form, together with social login metadata for the funnel.
 */
class SocialTosViewEvent(
    funnelID: String,
    authenticationSource: AuthenticationSource,
    socialName: SocialProvider?
) : TrackerEventBase() {

    private val event: TrackerEvent =
        TrackerEvent(EventType.View).apply {
            `object` = Form("examplemarket", "social-tos").apply {
                action = "account_creation"
                stepName = "tos_approval"
                stepNumber = 110
            }

            page = Page("examplemarket", "page", "signup_form").apply {
                pageType = Page.PageType.SignupLogin
                pageName = "signup_form"
            }

            login = LoginMetadata(funnelID).apply {
                loginTrigger = authenticationSource.toLoginTrigger()
                loginType = LoginMetadata.LoginType.Social
                // A null provider leaves loginSocialType null, and the event is still sent as a
                // social login.
                loginSocialType = socialName?.socialName
            }
        }

    override fun toRoutableEvent(): BaseRoutableEvent = event

}
