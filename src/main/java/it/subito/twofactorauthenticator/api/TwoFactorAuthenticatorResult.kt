/*
 * Defines the outcomes the two-factor screen can report: success with an access token,
 * abandonment, or one of three errors. @Parcelize generates the parcelling for each case, and
 * Network's wrapped error is written and restored through that error's own Parcelable methods.
 */
package it.subito.twofactorauthenticator.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the two-factor screen hands back to its caller in the "TwoFactorAuthResult" extra.
 */
sealed class TwoFactorAuthenticatorResult : Parcelable {

    @Parcelize
    data class Success(val accessToken: String) : TwoFactorAuthenticatorResult()

    @Parcelize
    data object Abandoned : TwoFactorAuthenticatorResult()

    sealed class Error : TwoFactorAuthenticatorResult() {

        @Parcelize
        data object Generic : Error()

        @Parcelize
        data object NoMoreAttempts : Error()

        @Parcelize
        data class Network(val error: TwoFactorAuthenticationError) : Error()
    }
}
