package it.subito.settings.core.impl

import android.content.Context
import android.content.Intent
import app.share.IntentProvider

internal class SettingsRouterImpl(applicationContext: Context) : IntentProvider {

    private val appContext = applicationContext

    override fun createIntent(showChangePassword: Boolean): Intent {
        val intent = Intent(appContext, SettingsActivity::class.java)
        // The extra key must match the one SettingsActivity reads.
        intent.putExtra("arg.show_change_pwd", showChangePassword)
        return intent
    }
}
