/*
 * Builds a Login-type tracker event whose account object and login metadata both come from the
 * signed-in account, the entry point and an optional referrer. The account's subtype picks the
 * fields: Facebook adds its Facebook id, and Facebook or Google mark the login as social. The
 * event is built once at construction and reused by toEvent. Equality covers all four constructor
 * values.
 */
package app.analytics

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.LoginMetadata
import app.tracking.event.TrackerEventBase
import it.subito.login.api.AuthenticationSource
import kotlin.NoWhenBranchMatchedException

class LoginSuccessEvent(
    private val funnelId: String,
    private val account: UserAccount,
    private val authenticationSource: AuthenticationSource,
    private val referrer: String?,
) : TrackerEventBase() {

    override fun toEvent(): BaseRoutableEvent = event

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LoginSuccessEvent -> false
        funnelId != other.funnelId -> false
        account != other.account -> false
        authenticationSource != other.authenticationSource -> false
        referrer != other.referrer -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = funnelId.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + authenticationSource.hashCode()
        // referrer is nullable; Kotlin's hashCode on a null value gives 0, so a missing referrer
        // adds nothing at this step.
        result = 31 * result + referrer.hashCode()
        return result
    }

    override fun toString(): String =
        "LoginSuccessful(funnelID=$funnelId, account=$account, authenticationSource=$authenticationSource, referrer=$referrer)"

    /**
     * UserAccount has only Standard, Google and Facebook, so the NoWhenBranchMatchedException
     * throws below are hit only if another subtype is added.
     */
    private val event = TrackerEvent(EventType.Login).apply {
        `object` = Account("examplemarket", account.userId).apply {
            // The trigger label is written both on the account object and on the login metadata.
            loginTrigger = authenticationSource.toLoginTrigger()
            accountId = account.userId
            if (account is UserAccount.Facebook) {
                facebookID = account.facebookAccountId
            } else if (account !is UserAccount.Standard && account !is UserAccount.Google) {
                throw NoWhenBranchMatchedException()
            }
            // url may be null when no referrer was given.
            url = referrer
        }
        login = LoginMetadata(funnelId).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            // Facebook or Google give Social with social type "facebook" or "google"; Standard
            // gives Standard with no social type.
            loginType = if (account is UserAccount.Facebook || account is UserAccount.Google) {
                LoginMetadata.LoginType.Social
            } else if (account is UserAccount.Standard) {
                LoginMetadata.LoginType.Standard
            } else {
                throw NoWhenBranchMatchedException()
            }
            loginSocialType = if (account is UserAccount.Facebook) {
                "facebook"
            } else if (account is UserAccount.Google) {
                "google"
            } else {
                if (account !is UserAccount.Standard) {
                    throw NoWhenBranchMatchedException()
                }
                null
            }
        }
    }
}
