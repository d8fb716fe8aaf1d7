package it.subito.messaging.api.settings

/**
 * The user's messaging settings: [acceptsEmail] is on when new messages are also sent by e-mail.
 */
data class MessagingUserSettings(val acceptsEmail: Boolean)
