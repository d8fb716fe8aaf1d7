/*
 * Creates an explicit intent for NotificationSettingsActivity with no extras, so its fragment
 * receives null arguments.
 */
package it.subito.settings.impl.notifications

import android.content.Context
import android.content.Intent
import notificationsapi.NotificationSettingsRouter

class NotificationSettingsRouterImpl(private val context: Context) : NotificationSettingsRouter {

    override fun createIntent(): Intent = Intent(context, NotificationSettingsActivity::class.java)
}
