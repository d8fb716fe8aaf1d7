/*
 * Builds an explicit Intent for SocialLoginToSActivity from the injected Context. The
 * authentication source and social provider go in under two fixed string keys, so any reader of
 * those extras must use the same keys.
 */
package it.subito.sociallogin.impl.tos

import android.content.Context
import android.content.Intent
import it.subito.login.api.AuthenticationSource
import javax.inject.Inject
import app.social.login.SocialProvider

/**
 * Builds the [Intent] that opens [SocialLoginToSActivity].
 */
class SocialLoginToSRouterImpl @Inject constructor(private val context: Context) {
    fun createIntent(
        authenticationSource: AuthenticationSource,
        socialLoginName: SocialProvider,
    ): Intent {
        return Intent(context, SocialLoginToSActivity::class.java).apply {
            putExtra("PARAM_AUTHENTICATION_SOURCE", authenticationSource)
            putExtra("PARAM_SOCIAL_LOGIN_NAME", socialLoginName)
        }
    }
}
