/*
 * Serializable wrapper that holds one Braintree token string as its value.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.Serializable

@Serializable
internal data class BraintreeToken(val value: String)
