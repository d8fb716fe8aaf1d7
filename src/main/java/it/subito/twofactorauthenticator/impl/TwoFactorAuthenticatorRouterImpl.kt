package it.subito.twofactorauthenticator.impl

import android.content.Context
import android.content.Intent
import app.auth3.TwoFactorAuthSource

data class TwoFactorAuthenticatorRouterImpl(private val context: Context) : ExternalIntentFactory {

    /**
     * token may be null. The "TOKEN_2FA" and "SOURCE_2FA" keys must match whatever reads these
     * extras.
     */
    override fun createIntent(token: String?, source: TwoFactorAuthSource): Intent =
        Intent().setClassName(context, TWO_FACTOR_ACTIVITY).apply {
            putExtra("TOKEN_2FA", token)
            putExtra("SOURCE_2FA", source)
        }
}

// TwoFactorAuthenticatorActivity is named by class while it is out of the build.
private const val TWO_FACTOR_ACTIVITY = "it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity"
