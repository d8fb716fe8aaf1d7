/*
 * Builds an Error tracking event for the case where no phone verification attempts remain; the
 * element name is what separates it from the generic error event. It is built once at construction
 * from the funnel id, the authentication source and the social network, and getEvent returns that
 * instance.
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

data class ResumedNoAttemptsErrorEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Error).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "phone_verification", "no_remaining_attempts")
            .apply {
                label = source.trackingName
            }
        // The trigger comes from the authentication source, while the login type and social name
        // both come from the network through SocialLoginMapper.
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
