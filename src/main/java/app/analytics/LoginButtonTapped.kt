package app.analytics

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource
import java.util.Locale

class LoginButtonTapped(
    private val funnelId: String,
    private val authenticationSource: AuthenticationSource,
) : TrackerEventBase() {

    override fun toEvent(): BaseRoutableEvent = engagementEvent

    /**
     * Built on the first toEvent call and then reused, so every call returns the same event
     * instance.
     */
    private val engagementEvent: BaseRoutableEvent by lazy {
        val element = UIElement("examplemarket", UIElement.UIType.Form, "login-page", "entra").apply {
            // Lowercased with Locale.ROOT, so the value is "button" whatever the device locale.
            elementType = "Button".lowercase(Locale.ROOT)
        }
        EngagementEvent(element).apply {
            page = Page("examplemarket", "page", "login_form").apply {
                pageType = Page.PageType.SignupLogin
                pageName = "login_form"
            }
            login = LoginMetadata(funnelId).apply {
                loginTrigger = authenticationSource.toLoginTrigger()
                loginType = LoginMetadata.LoginType.Standard
                loginSocialType = null
            }
        }
    }
}
