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
 * An event of the phone-verification widget's OTP page: [type] on the page's [element], labelled with the social
 * network, named [name] and the prefix's digits (a prefix of "+39" and "otp_view" give "otp_view_39").
 */
abstract class OtpPageEvent(
    type: EventType,
    uiType: UIElement.UIType,
    element: String,
    name: String,
    funnelId: String,
    authenticationSource: AuthenticationSource,
    socialNetwork: SocialNetwork,
    prefix: String,
) : TrackerEventBase() {

    private val event = TrackerEvent(type).apply {
        `object` = UIElement("subito", uiType, "phone_verification", element).apply {
            label = socialNetwork.trackingName
        }
        this.name = "${name}_${prefix.removePrefix("+")}"
        login = LoginMetadata(funnelId).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SocialLoginMapper.toLoginType(socialNetwork)
            loginSocialType = SocialLoginMapper.toSocialName(socialNetwork)
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}

/** View of the OTP page. */
class InsertOTPViewEvent(funnelId: String, authenticationSource: AuthenticationSource, socialNetwork: SocialNetwork, prefix: String) :
    OtpPageEvent(EventType.View, UIElement.UIType.Content, "insert_otp", "otp_view", funnelId, authenticationSource, socialNetwork, prefix)

/** Click on the OTP page's button that ends the flow once no attempts remain. */
class EndFlowClickEvent(funnelId: String, authenticationSource: AuthenticationSource, socialNetwork: SocialNetwork, prefix: String) :
    OtpPageEvent(EventType.Click, UIElement.UIType.Button, "end_flow", "otp_endflow", funnelId, authenticationSource, socialNetwork, prefix)

/** A code that the server refused as wrong on the OTP page. */
class InvalidOtpCodeEvent(funnelId: String, authenticationSource: AuthenticationSource, socialNetwork: SocialNetwork, prefix: String) :
    OtpPageEvent(EventType.Error, UIElement.UIType.Content, "invalid_otp", "otp_invalid", funnelId, authenticationSource, socialNetwork, prefix)
