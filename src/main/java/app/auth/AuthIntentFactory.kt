package app.auth

import android.content.Intent
import it.subito.login.api.AuthenticationSource

/**
 * Fun interface, so a lambda can implement it; only email is nullable.
 */
fun interface AuthIntentFactory {

    fun buildAuthIntent(
        token: String,
        userId: String,
        email: String?,
        signupMethod: SignupMethod,
        source: AuthenticationSource,
    ): Intent

    enum class SignupMethod {
        Email, GoogleSignup, FacebookSignup
    }
}
