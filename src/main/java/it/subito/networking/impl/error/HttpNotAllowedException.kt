/*
 * RuntimeException whose message is the given URL, with no cause attached.
 */
package it.subito.networking.impl.error

class HttpNotAllowedException(private val url: String)
    : RuntimeException(url, null)
