/*
 * An exception with no message or cause; only its type carries meaning.
 */
package it.subito.adv.api

class ViewNotAvailableException : Exception()
