/*
 * Describes the view of the phone-verification number page as a tracking event, assembled once
 * from the funnel id, authentication source and social network.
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
 * View of the phone-verification widget's number page.
 */
data class InsertNumberViewEvent(
    private val funnelId: String,
    private val authenticationSource: AuthenticationSource,
    private val socialNetwork: SocialNetwork
) : TrackerEventBase() {

    /**
     * Built once at construction and handed out by every getEvent call; unlike the close and OTP
     * events, it sets no name and takes no prefix.
     */
    private val event = TrackerEvent(EventType.View).apply {
        `object` = UIElement("subito", UIElement.UIType.Content, "phone_verification", "insert_number").apply {
            label = socialNetwork.trackingName
        }
        // The funnel id keys the metadata; trigger, type and social name are filled from the
        // source and the network.
        login = LoginMetadata(funnelId).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SocialLoginMapper.toLoginType(socialNetwork)
            loginSocialType = SocialLoginMapper.toSocialName(socialNetwork)
        }
    }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
