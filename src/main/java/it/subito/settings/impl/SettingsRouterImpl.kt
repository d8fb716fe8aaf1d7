/*
 * Builds the intent that opens SettingsActivity, passing the change-password flag under the same
 * extra key that SettingsActivity reads.
 */
package it.subito.settings.impl

import android.content.Context
import android.content.Intent
import settingsapi.SettingsRouter

class SettingsRouterImpl(applicationContext: Context) : SettingsRouter {
    private val context = applicationContext

    override fun createIntent(showChangePassword: Boolean): Intent =
        Intent(context, SettingsActivity::class.java).apply {
            putExtra(
                "arg.show_change_pwd",
                showChangePassword
            )
        }
}
