/*
 * Setting types the notification screen handles; messaging, which holds whether email is accepted,
 * is the only one and is parcelable for saved state.
 */
package it.subito.settings.notifications.impl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class NotificationSettings {

    @Parcelize
    data class MessagingSettings(val acceptsEmail: Boolean) : NotificationSettings(), Parcelable
}
