/*
 * Wraps a messaging settings error so the view receives it as a settings failure.
 */
package it.subito.settings.notifications.impl

import it.subito.messaging.api.settings.MessagingUserSettingsError

internal sealed class SettingsFailure {
    data class MessagingThrowable(val error: MessagingUserSettingsError) : SettingsFailure()
}
