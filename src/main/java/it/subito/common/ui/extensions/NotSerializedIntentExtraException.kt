/*
 * A plain Exception subclass that adds no state beyond the message its caller provides.
 */
package it.subito.common.ui.extensions

class NotSerializedIntentExtraException(message: String) : Exception(message)
