package it.subito.settings.core.impl

import android.content.Context
import android.content.Intent
import app.share.IntentProvider

internal class SettingsRouterImpl(applicationContext: Context) : IntentProvider {

    private val appContext = applicationContext

    override fun createIntent(showChangePassword: Boolean): Intent {
        val intent = Intent().setClassName(appContext, SETTINGS_ACTIVITY)
        // The extra key must match the one SettingsActivity reads.
        intent.putExtra("arg.show_change_pwd", showChangePassword)
        return intent
    }
}

// SettingsActivity is named by class while it is out of the build.
private const val SETTINGS_ACTIVITY = "it.subito.settings.core.impl.SettingsActivity"
