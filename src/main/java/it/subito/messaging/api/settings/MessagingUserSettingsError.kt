package it.subito.messaging.api.settings

/**
 * Why the user's messaging settings could not be read or written.
 */
sealed class MessagingUserSettingsError {

    /** No connection to the server. */
    data object Connection : MessagingUserSettingsError()

    /** No logged-in user, or the server refused the session. */
    data object Unlogged : MessagingUserSettingsError()

    /** The user has no messaging settings. */
    data object NotFound : MessagingUserSettingsError()

    /** Any other failure. */
    data object Generic : MessagingUserSettingsError()
}
