/*
 * Describes a resumed login as a tracker event of type Login. The Account object carries the user
 * id and a login trigger mapped from the authentication source. The login metadata carries the
 * funnel id, the same trigger and a standard login type with no social type.
 */
package app.analytics

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.LoginMetadata
import com.oblera.shared.events.schema.objects.LoginMetadata.LoginType
import it.subito.login.api.AuthenticationSource

data class ResumeLoginSuccessful(val userId: String, val funnelID: String, val authenticationSource: AuthenticationSource) :
    TrackerEventBase() {
    // Built once on construction and returned as is on every call.
    private val trackerEvent = TrackerEvent(EventType.Login).apply {
        `object` = Account("subito", userId).apply {
            // The labelled this names the outer event's property, so a same-named member of
            // Account cannot shadow it inside apply.
            loginTrigger = this@ResumeLoginSuccessful.authenticationSource.toLoginTrigger()
        }
        login = LoginMetadata(funnelID).apply {
            loginTrigger = this@ResumeLoginSuccessful.authenticationSource.toLoginTrigger()
            loginType = LoginType.Standard
            // Social type is cleared because this event is marked Standard.
            loginSocialType = null
        }
    }

    override fun getEvent(): BaseRoutableEvent = trackerEvent
}
