/*
 * Serializable wrapper around a single token string.
 */
package it.subito.transactions.impl.hyperwallet

import kotlinx.serialization.Serializable

@Serializable
data class HyperwalletToken(val value: String)
