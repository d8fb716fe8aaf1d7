/*
 * Notification shown to the user, split into recoverable and unrecoverable errors; each carries a
 * message and a drawable resource icon, and only the unrecoverable kind has a default icon.
 */
package it.subito.assistant.impl

import androidx.annotation.DrawableRes

sealed class UserNotification {
    abstract val message: String
    @get:DrawableRes
    abstract val icon: Int

    data class RecoverableError(
        override val message: String,
        override val icon: Int
    ) : UserNotification()

    data class UnrecoverableError(
        override val message: String,
        override val icon: Int = R.drawable.il_illustration_error,
    ) : UserNotification()
}
