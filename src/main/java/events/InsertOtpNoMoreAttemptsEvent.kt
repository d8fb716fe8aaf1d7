package events

import app.login.social.SocialNetwork
import app.phoneverification.events.OtpPageEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource

/** The OTP page's last new code asked for: no attempts remain after it. */
class InsertOtpNoMoreAttemptsEvent(funnelId: String, authenticationSource: AuthenticationSource, socialNetwork: SocialNetwork, prefix: String) :
    OtpPageEvent(EventType.Error, UIElement.UIType.Content, "no_more_attempts", "otp_nomoreattempts", funnelId, authenticationSource, socialNetwork, prefix)
