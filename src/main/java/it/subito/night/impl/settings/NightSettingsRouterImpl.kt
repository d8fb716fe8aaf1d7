/*
 * Builds the explicit Intent that opens NightSettingsActivity from the given context.
 */
package it.subito.night.impl.settings

import android.content.Context
import android.content.Intent
import app.intents2.IntentProvider

class NightSettingsRouterImpl(private val context: Context) : IntentProvider {

    override fun createIntent() = Intent(context, NightSettingsActivity::class.java)
}
