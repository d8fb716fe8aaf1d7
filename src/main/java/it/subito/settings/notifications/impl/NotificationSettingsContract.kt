/*
 * Holds the presenter's savable state: the last messaging settings, null until they are known.
 */
package it.subito.settings.notifications.impl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal interface NotificationSettingsContract {

    @Parcelize
    data class State(val currentMessagingSettings: NotificationSettings.MessagingSettings? = null) : Parcelable
}
