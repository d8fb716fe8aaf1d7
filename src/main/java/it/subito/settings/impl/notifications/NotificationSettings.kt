/*
 * Sealed notification setting kinds; messaging is the only one and is parcelable.
 */
package it.subito.settings.impl.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NotificationSettings {

    @Parcelize
    data class MessagingSettings(val acceptsEmail: Boolean) : Parcelable, NotificationSettings()
}
