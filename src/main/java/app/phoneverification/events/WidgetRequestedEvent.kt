/*
 * Builds a Request tracking event sent when the phone verification widget is entered. It uses a
 * Content element whose label is the social network's trackingName. Construction builds the event
 * and its login metadata once, and getEvent returns that stored instance.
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

data class WidgetRequestedEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val source: SocialNetwork
) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Request).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "phone_verification", "enter_widget").apply {
            label = source.trackingName
        }
        login = LoginMetadata(funnelID).apply {
            // The trigger comes from the authentication source, while the login type and social
            // name are both derived from the same network value.
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SocialLoginMapper.toLoginType(source)
            loginSocialType = SocialLoginMapper.toSocialName(source)
        }
    }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }

}
