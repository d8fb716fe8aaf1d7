/*
 * Builds a Click tracking event fired when the user asks for the verification code to be sent
 * again. The button element carries the network as its label, the event name carries the phone
 * prefix, and the login metadata ties the event to the funnel. All of it is built once at
 * construction and returned by getEvent.
 */
package app.phoneverification.events

import app.analytics.toLoginTrigger
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource
import app.login.social.SocialNetwork
import app.tracking.event.TrackerEventBase

data class RetrySendOtpClickEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork,
    private val prefix: String
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Click).apply {
        `object` = UIElement("subito", UIElement.UIType.Button, "phone_verification", "try_again_send_code").apply {
            label = source.trackingName
            elementType = "Button"
        }
        // A prefix of "+39" yields "otp_newrequest_39"; only a single leading "+" is removed, so
        // "++39" would keep one.
        name = "otp_newrequest_${prefix.removePrefix("+")}"
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SocialLoginMapper.toLoginType(source)
            loginSocialType = SocialLoginMapper.toSocialName(source)
        }
    }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
