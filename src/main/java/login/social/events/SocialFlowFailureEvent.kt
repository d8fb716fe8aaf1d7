/*
 * Describes a failed social login or signup as a tracking event of type View. The event is built
 * once at construction, with an Error object carrying the exception plus login metadata for the
 * funnel. toRoutableEvent returns that same instance on every call. Equality, hash and string form
 * all use the five constructor values.
 */
package login.social.events

import app.analytics.toLoginTrigger
import app.social.login.SocialProvider
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Error
import com.oblera.shared.events.schema.objects.LoginMetadata
import it.subito.login.api.AuthenticationSource

class SocialFlowFailureEvent(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val throwable: Exception,
    private val socialFlowType: SocialFlowType,
    private val socialLoginName: SocialProvider
) : TrackerEventBase() {

    /**
     * Built eagerly, so a later change to the inputs would not reach the event.
     */
    private val event: TrackerEvent =
        TrackerEvent(EventType.View).apply {
            `object` = Error(throwable).apply {
                // For example, SignUp yields
                // "sdrn:examplemarket:error:social-signup-not-successful" and the action "signup".
                id = "sdrn:examplemarket:error:social-${socialFlowType.trackingName}-not-successful"
                action = socialFlowType.trackingName
            }

            login = LoginMetadata(funnelID).apply {
                loginTrigger = authenticationSource.toLoginTrigger()
                loginType = LoginMetadata.LoginType.Social
                loginSocialType = socialLoginName.socialName
            }
        }

    override fun toRoutableEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialFlowFailureEvent) return false

        if (funnelID != other.funnelID) return false
        if (authenticationSource != other.authenticationSource) return false
        // Exception does not override equals, so two events differ whenever they hold different
        // exception instances, even if the messages match.
        if (throwable != other.throwable) return false
        if (socialFlowType != other.socialFlowType) return false
        if (socialLoginName != other.socialLoginName) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the usual multiplier of 31, so equal events
     * hash alike, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        result = 31 * result + throwable.hashCode()
        result = 31 * result + socialFlowType.hashCode()
        result = 31 * result + socialLoginName.hashCode()
        return result
    }

    override fun toString() =
        "SocialFlowFailureView(" +
            "funnelID=$funnelID, " +
            "authenticationSource=$authenticationSource, " +
            "throwable=$throwable, " +
            "socialFlowType=$socialFlowType, " +
            "socialLoginName=$socialLoginName" +
            ")"
}
