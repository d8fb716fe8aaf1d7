/*
 * Builds the intent that opens SuccessfulPhoneVerificationActivity, putting the signup method,
 * authentication source and prefix in extras under the keys key_source, key_authentication_source
 * and prefix.
 */
package it.subito.signup.impl.accountactivation

import android.content.Context
import android.content.Intent
import it.subito.login.api.AuthenticationSource
import app.auth.AuthIntentFactory.SignupMethod

internal data class SuccessfulPhoneVerificationRouterImpl(private val context: Context) {

    fun createIntent(
        source: SignupMethod,
        authenticationSource: AuthenticationSource,
        prefix: String,
    ) = Intent(context, SuccessfulPhoneVerificationActivity::class.java).apply {
        putExtra("key_source", source)
        putExtra("key_authentication_source", authenticationSource)
        putExtra("prefix", prefix)
    }
}
