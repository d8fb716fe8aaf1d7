/*
 * Builds a View-type tracker event that reports a failed login as an error object holding the
 * thrown exception and the login error as its only cause. The funnel id and trigger go into the
 * login metadata. The event is built once at construction and returned by each toEvent call.
 * Equality covers all four constructor values.
 */
package app.analytics

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.LoginMetadata
import app.tracking.event.TrackerEventBase
import it.subito.login.api.AuthenticationSource

class LoginFailureView(
    private val funnelId: String,
    private val authenticationSource: AuthenticationSource,
    private val throwable: Throwable,
    private val authenticationError: LoginError,
) : TrackerEventBase() {
    override fun toEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LoginFailureView -> false
        funnelId != other.funnelId -> false
        authenticationSource != other.authenticationSource -> false
        // Throwable does not override equals, so unless the exception class does, two instances
        // are equal only when they hold the very same exception object.
        throwable != other.throwable -> false
        authenticationError != other.authenticationError -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = funnelId.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        result = 31 * result + throwable.hashCode()
        result = 31 * result + authenticationError.hashCode()
        return result
    }

    override fun toString(): String =
        "LoginSignInFailureView(funnelID=$funnelId, authenticationSource=$authenticationSource, throwable=$throwable, authenticationError=$authenticationError)"

    private val event = TrackerEvent(EventType.View).apply {
        // The full name is needed because Kotlin's default imports already bring in an Error type
        // alias for java.lang.Error.
        `object` = com.oblera.shared.events.schema.objects.Error(throwable).apply {
            id = "sdrn:examplemarket:error:login-not-successful"
            action = "login"
            // The cause list always holds exactly one entry, the LoginError passed in.
            cause = listOf(authenticationError)
        }
        login = LoginMetadata(funnelId).apply {
            loginTrigger =
                authenticationSource.toLoginTrigger()
            loginType = LoginMetadata.LoginType.Standard
            loginSocialType = null
        }
    }
}
