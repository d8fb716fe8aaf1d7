/*
 * Builds a view event reporting that signup failed. It carries the thrown exception, the signup
 * error as its cause, and the funnel's login metadata.
 */
package it.subito.signup.impl

import app.analytics.toLoginTrigger
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Error
import com.oblera.shared.events.schema.objects.LoginMetadata
import it.subito.login.api.AuthenticationSource

/**
 * As a data class, two instances are equal when all four constructor values are equal.
 */
data class SignUpFailureView(
    private val funnelID: String,
    private val authenticationSource: AuthenticationSource,
    private val throwable: Throwable,
    private val signUpError: SignUpError
) : TrackerEventBase() {
    /**
     * Built eagerly at construction; routableEvent() returns this same instance.
     */
    private val event = TrackerEvent(EventType.View).apply {
        `object` = Error(
            throwable
        ).apply {
            id = "sdrn:subito:error:signup-not-successful"
            action = "signup"
            cause = listOf(signUpError)
        }
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            loginType = LoginMetadata.LoginType.Standard
            loginSocialType = null
        }
    }

    override fun routableEvent(): BaseRoutableEvent = event
}
