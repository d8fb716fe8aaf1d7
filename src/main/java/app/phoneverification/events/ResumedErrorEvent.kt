/*
 * Builds an Error tracking event for the phone verification screen, labelled with the social
 * network that started the login. The event is created once during construction, and getEvent
 * returns that same instance on every call. Because this is a data class, equality compares only
 * the three constructor values, never the built event.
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

data class ResumedErrorEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Error).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "phone_verification", "error")
            .apply {
                // The network's trackingName goes into the element's label, while the element name
                // stays fixed as "error".
                label = source.trackingName
            }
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
