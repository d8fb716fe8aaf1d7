/*
 * Parcelable screen state saved across recreation; messaging settings default to null.
 */
package it.subito.settings.impl.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class NotificationSettingsContract {

    @Parcelize
    data class State(
        val currentMessagingSettings: NotificationSettings.MessagingSettings? = null
    ) : Parcelable
}
