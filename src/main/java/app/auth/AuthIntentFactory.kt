package app.auth

import android.content.Intent
import it.subito.login.api.AuthenticationSource

/**
 * Fun interface, so a lambda can implement it; only redirectUrl is nullable.
 */
fun interface AuthIntentFactory {

    fun buildAuthIntent(
        userId: String,
        token: String,
        redirectUrl: String?,
        signupMethod: SignupMethod,
        authenticationSource: AuthenticationSource,
    ): Intent

    enum class SignupMethod {
        Email, GoogleSignup, FacebookSignup
    }
}
