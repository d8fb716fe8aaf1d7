/*
 * Builds the intent that opens the notification settings activity from the stored context.
 */
package it.subito.settings.notifications.impl

import android.content.Context
import android.content.Intent
import app.navigation2.IntentProvider

internal class NotificationSettingsRouterImpl(
    private val context: Context
) : IntentProvider {

    override fun createIntent() = Intent(context, NotificationSettingsActivity::class.java)
}
