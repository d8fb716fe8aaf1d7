/*
 * Builds a Request tracking event that marks a completed phone verification. The confirmation name
 * is keyed by the social network and the event name by the phone prefix. It is assembled once at
 * construction, and getEvent returns the stored instance on every call. Equality of instances
 * depends only on the four constructor values.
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

data class SuccessfulPhoneVerificationEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork,
    private val prefix: String

) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Request).apply {
        `object` = Confirmation("subito", "phone_verification_completed_${source.trackingName}")
        // Dropping the "+" means that "+39" and "39" both produce "otp_validated_39".
        name = "otp_validated_${prefix.removePrefix("+")}"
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
