/*
 * Builds a Request tracking event for when an OTP is requested. The confirmation name is keyed by
 * the social network and the event name by the phone prefix. The whole event, login metadata
 * included, is assembled once when the instance is constructed, and getEvent hands back that same
 * object on every call.
 */
package app.phoneverification.events

import app.analytics.toLoginTrigger
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Confirmation
import com.oblera.shared.events.schema.objects.LoginMetadata
import it.subito.login.api.AuthenticationSource
import app.login.social.SocialNetwork
import app.tracking.event.TrackerEventBase

data class OtpRequestedConfirmationEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork,
    private val prefix: String
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Request).apply {
        // The confirmation name embeds the network's trackingName, so each network produces its
        // own distinct value.
        `object` = Confirmation("subito", "otp_requested_${source.trackingName}")
        // The phone prefix is tracked without its leading "+"
        name = "otp_requested_${prefix.removePrefix("+")}"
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
