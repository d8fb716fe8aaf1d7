/*
 * Builds the Intent that opens TwoFactorAuthenticatorActivity. It carries the possibly null token
 * under TOKEN_2FA and the auth source under SOURCE_2FA.
 */
package it.subito.twofactorauthenticator.impl

import android.content.Context
import android.content.Intent
import app.auth3.TwoFactorAuthSource

data class TwoFactorAuthenticatorRouterImpl(private val context: Context) : ExternalIntentFactory {

    override fun createIntent(token: String?, source: TwoFactorAuthSource): Intent =
        Intent(context, TwoFactorAuthenticatorActivity::class.java).apply {
            putExtra("TOKEN_2FA", token)
            putExtra("SOURCE_2FA", source)
        }
}
