/*
 * Builds a view tracking event recorded when phone verification succeeds, fixing the whole payload
 * once at construction from the signup method, authentication source, funnel ID and dialing
 * prefix. getEvent hands back that same prebuilt event on every call. equals, hashCode and
 * toString are written by hand over the same four inputs, so instances can be compared or logged
 * by those values.
 */
package app.login.tracking

import app.analytics.toLoginTrigger
import app.auth.AuthIntentFactory.SignupMethod
import app.auth.toAnalyticsName
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.login.api.AuthenticationSource

internal class SuccessfulPhoneVerificationViewEvent(
    private val source: SignupMethod,
    private val authenticationSource: AuthenticationSource,
    private val funnelID: String,
    private val prefix: String,
) : TrackerEventBase() {

    /**
     * Built eagerly in the initializer, so the analytics-name and mapper calls run once per
     * instance and later calls to getEvent never rebuild the payload.
     */
    private val event = TrackerEvent(EventType.View).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "phone_verification",
            VERIFICATION_END,
        ).apply {
            label = "successful_phone_verification_${source.toAnalyticsName()}"
        }
        // Only one leading plus sign is stripped: prefix "+39" gives "otp_validated_39", while
        // "39" is used unchanged.
        name = OTP_VALIDATED_NAME + prefix.removePrefix("+")

        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = SignupMethodMapper.toLoginType(source)
            loginSocialType = SignupMethodMapper.toSocialName(source)
        }
    }

    override fun getEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessfulPhoneVerificationViewEvent) return false
        if (funnelID != other.funnelID) return false
        // The authentication source and signup method are compared by reference, so two instances
        // match only when they hold the very same objects; funnel ID and prefix use string
        // equality.
        if (authenticationSource !== other.authenticationSource) return false
        if (source !== other.source) return false
        if (prefix != other.prefix) return false

        return true
    }

    /**
     * Combines the four fields that equals checks, in the same order, with the usual
     * multiply-by-31 step, so instances that equals accepts hash alike.
     */
    override fun hashCode(): Int {
        var result = funnelID.hashCode()
        result = result * 31 + authenticationSource.hashCode()
        result = result * 31 + source.hashCode()
        result = result * 31 + prefix.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessfulPhoneVerificationViewEvent(" +
                "funnelID=$funnelID, " +
                "authenticationSource=$authenticationSource, " +
                "source=$source, " +
                "prefix=$prefix" +
                ")"
    }

    companion object {
        private const val VERIFICATION_END = "verification_end"
        private const val OTP_VALIDATED_NAME = "otp_validated_"
    }
}
