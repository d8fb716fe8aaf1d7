/*
 * Names the ways sending an offer can fail; only Network gets its own message.
 */
package it.subito.makeprooffer.impl.ui.offer

enum class OfferError {
    Network,
    Server,
    Unknown,
}
