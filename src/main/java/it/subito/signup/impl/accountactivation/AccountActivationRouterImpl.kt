/*
 * Builds the Intent that starts the account activation activity by class name, packing the token,
 * the user id, the optional email and both source values as extras.
 */
package it.subito.signup.impl.accountactivation

import android.content.Context
import android.content.Intent
import app.auth.AuthIntentFactory
import it.subito.login.api.AuthenticationSource

data class AccountActivationRouterImpl(
    private val context: Context
) : AuthIntentFactory {
    override fun buildAuthIntent(
        token: String,
        userId: String,
        email: String?,
        source: AuthIntentFactory.SignupMethod,
        authenticationSource: AuthenticationSource
    ): Intent = Intent().setClassName(context, ACCOUNT_ACTIVATION_ACTIVITY).apply {
        // These keys must match the ones the activity reads; the email extra may be null.
        putExtra("key_user_id", userId)
        putExtra("key_token", token)
        putExtra("key_email", email)
        putExtra("key_source", source)
        putExtra("key_authentication_source", authenticationSource)
    }
}

// AccountActivationActivity is named by class while it is out of the build.
private const val ACCOUNT_ACTIVATION_ACTIVITY = "it.subito.signup.impl.accountactivation.AccountActivationActivity"
