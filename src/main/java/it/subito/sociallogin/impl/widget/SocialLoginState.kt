/*
 * Models the social login widget's view state as one of three cases: the default state, or a
 * sign-up waiting to finish after Google or Facebook sign-in. Every case carries the auth action
 * that opened the widget and whether each provider's button is enabled. The two pending cases also
 * hold the account id, token and provider credential needed to complete that sign-up.
 */
package it.subito.sociallogin.impl.widget

import app.auth2.AuthAction
import app.mvi.ViewState2
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

sealed class SocialLoginState : ViewState2 {

    abstract val socialLoginSource: AuthAction
    /**
     * Each case stores the flags as private constructor fields and exposes them only through these
     * functions, so a new state keeps a flag only if it is passed in again.
     */
    abstract fun isGoogleSignInEnabled(): Boolean
    abstract fun isFacebookSignInEnabled(): Boolean

    /**
     * The constructor is internal, so only code in this module can create a Default state
     * directly.
     */
    data class Default internal constructor(
        override val socialLoginSource: AuthAction,
        private val googleSignInEnabled: Boolean,
        private val facebookSignInEnabled: Boolean
    ) : SocialLoginState() {
        override fun isGoogleSignInEnabled(): Boolean = googleSignInEnabled
        override fun isFacebookSignInEnabled(): Boolean = facebookSignInEnabled
    }

    /**
     * Holds the Google credential together with the account id and token, kept until the pending
     * sign-up is completed.
     */
    data class PendingGoogleSignUp(
        override val socialLoginSource: AuthAction,
        private val googleSignInEnabled: Boolean,
        private val facebookSignInEnabled: Boolean,
        val accountId: String,
        val token: String,
        val googleData: GoogleIdTokenCredential
    ) : SocialLoginState() {
        override fun isGoogleSignInEnabled(): Boolean = googleSignInEnabled
        override fun isFacebookSignInEnabled(): Boolean = facebookSignInEnabled
    }

    /**
     * The Facebook version of the pending sign-up, holding the Facebook AccessToken in place of
     * the Google credential.
     */
    data class PendingFacebookSignUp(
        override val socialLoginSource: AuthAction,
        private val googleSignInEnabled: Boolean,
        private val facebookSignInEnabled: Boolean,
        val accountId: String,
        val token: String,
        val accessToken: AccessToken
    ) : SocialLoginState() {
        override fun isGoogleSignInEnabled(): Boolean = googleSignInEnabled
        override fun isFacebookSignInEnabled(): Boolean = facebookSignInEnabled
    }
}
