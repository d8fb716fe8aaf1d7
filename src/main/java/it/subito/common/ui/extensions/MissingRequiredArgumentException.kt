/*
 * A module-internal Exception subclass that carries only the message its caller supplies.
 */
package it.subito.common.ui.extensions

internal class MissingRequiredArgumentException(message: String) : Exception(message)
