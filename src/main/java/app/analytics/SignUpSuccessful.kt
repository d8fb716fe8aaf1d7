/*
 * Describes a sign-up as a tracker event of type Create, built from the funnel id, the new account
 * and its authentication source. The account's subtype decides the extra fields. Facebook accounts
 * also get facebookID. Facebook and Google sign-ups are marked Social with a lowercase provider
 * name, and Standard ones are marked Standard with no social type.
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

data class SignUpSuccessful(val funnelID: String, val account: UserAccount, val authenticationSource: AuthenticationSource) :
    TrackerEventBase() {
    // Built once on construction and returned as is on every call.
    private val trackerEvent = TrackerEvent(EventType.Create).apply {
        `object` = Account("subito", account.userId).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            // The user id fills both the Account constructor argument and accountId.
            accountId = account.userId
            // Because account is a val, the is check smart-casts it, so facebookAccountId can be
            // read; other subtypes get no facebookID here.
            if (account is UserAccount.Facebook) {
                facebookID = account.facebookAccountId
            }
        }
        login = LoginMetadata(funnelID).apply {
            loginTrigger = authenticationSource.toLoginTrigger()
            // Used as an expression without else, this when must cover every UserAccount subtype;
            // for example, a Google account gives Social here and "google" below.
            loginType = when (account) {
                is UserAccount.Facebook,
                is UserAccount.Google,
                -> LoginType.Social
                is UserAccount.Standard -> LoginType.Standard
            }
            loginSocialType = when (account) {
                is UserAccount.Facebook -> "facebook"
                is UserAccount.Google -> "google"
                is UserAccount.Standard -> null
            }
        }
    }

    override fun getEvent(): BaseRoutableEvent = trackerEvent
}
