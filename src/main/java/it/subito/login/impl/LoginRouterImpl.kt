package it.subito.login.impl

import android.content.Context
import android.content.Intent
import app.analytics.LoginIntentFactory
import it.subito.login.api.AuthenticationSource

class LoginRouterImpl(private val context: Context) : LoginIntentFactory {

    /**
     * The extra keys "claim", "modal" and "auto_filled_email" must match what LoginActivity reads.
     */
    override fun createIntent(
        source: AuthenticationSource,
        modal: Boolean,
        email: String?,
    ): Intent {
        // The login screen is named by class until LoginActivity builds.
        return Intent().setClassName(context, "it.subito.login.impl.LoginActivity").apply {
            putExtra("claim", source)
            putExtra("modal", modal)
            // With a null email the extra is left out entirely, so the key is absent.
            email?.let {
                putExtra("auto_filled_email", it)
            }
        }
    }
}
