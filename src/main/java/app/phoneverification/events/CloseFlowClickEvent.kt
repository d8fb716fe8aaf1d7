/*
 * Describes a click on the phone-verification close button as a tracking event, built once in the
 * initializer from the four constructor values and returned by getEvent.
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

/**
 * Click on a phone-verification page's close button (the number and the OTP page); the prefix is the one the page held.
 */
data class CloseFlowClickEvent(
    private val funnelId: String,
    private val authenticationSource: AuthenticationSource,
    private val socialNetwork: SocialNetwork,
    private val prefix: String
) : TrackerEventBase() {

    /**
     * Built at construction, so every getEvent call returns this same instance; data-class
     * equality still compares only the constructor values.
     */
    private val event = TrackerEvent(EventType.Click).apply {
        `object` = UIElement("subito", UIElement.UIType.Button, "phone_verification", "close").apply {
            label = socialNetwork.trackingName
        }
        // removePrefix drops only one leading plus: "+39" and "39" both give "close_39".
        name = "close_${prefix.removePrefix("+")}"
        login = LoginMetadata(funnelId).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            // Login type and social name both derive from the same social network that labels the
            // element.
            loginType = SocialLoginMapper.toLoginType(socialNetwork)
            loginSocialType = SocialLoginMapper.toSocialName(socialNetwork)
        }
    }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
