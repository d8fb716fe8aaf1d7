/*
 * Signals a promote action with no handling, using the possibly null action as the message.
 */
package it.subito.promote.api

class UnhandledPromoteActionException(action: String?) : Exception(action)
