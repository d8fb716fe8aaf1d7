/*
 * A public Exception subclass whose only content is the message its thrower passes.
 */
package it.subito.common.ui.extensions

class MissingRequiredIntentExtraException(message: String) : Exception(message)
