/*
 * Records a tap on a social login or signup button as an engagement event. It chooses the page,
 * form and element names from whether the action is Login or SignUp, and attaches social login
 * metadata for the funnel. The constructor values are used only to build the event and are not
 * stored.
 */
package login.social.events

import app.analytics.toLoginTrigger
import app.auth2.AuthAction
import app.social.login.SocialProvider
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource

class SocialLoginClickEvent(
    socialName: SocialProvider,
    loginSource: AuthAction,
    funnelID: String,
    authenticationSource: AuthenticationSource
) : TrackerEventBase() {

    private val event: EngagementEvent =
        EngagementEvent(
            UIElement(
                "examplemarket",
                UIElement.UIType.Form,
                when (loginSource) {
                    is AuthAction.Login -> "login-page"
                    is AuthAction.SignUp -> "signup-page"
                },
                when (loginSource) {
                    is AuthAction.Login -> "accedi-con-${socialName.socialName}"
                    is AuthAction.SignUp -> "iscriviti-con-${socialName.socialName}"
                }
            ).apply {
                elementType = "Button".lowercase()
            }
        ).apply {
            // The page id and pageName below always hold the same form name.
            page = Page("examplemarket", "page", when (loginSource) {
                is AuthAction.Login -> "login_form"
                is AuthAction.SignUp -> "signup_form"
            }).apply {
                pageType = Page.PageType.SignupLogin
                pageName = when (loginSource) {
                    is AuthAction.Login -> "login_form"
                    is AuthAction.SignUp -> "signup_form"
                }
            }

            login = LoginMetadata(funnelID).apply {
                loginTrigger = authenticationSource.toLoginTrigger()
                loginType = LoginMetadata.LoginType.Social
                loginSocialType = socialName.socialName
            }

        }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}
