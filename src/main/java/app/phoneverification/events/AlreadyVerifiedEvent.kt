package app.phoneverification.events

import app.analytics.toLoginTrigger
import app.login.social.SocialNetwork
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource

/**
 * The widget's status check found the user's number already verified (written from its caller, the status page's
 * model; the element name is this build's reading).
 */
data class AlreadyVerifiedEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = TrackerEvent(EventType.View).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "phone_verification", "already_verified")
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SocialLoginMapper.toLoginType(source)
            loginSocialType = SocialLoginMapper.toSocialName(source)
        }
    }
}
