/*
 * Serializable bidder entry whose name and params default to null when absent.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.Serializable

@Serializable
data class Bidder(
    val name: String? = null,
    val params: String? = null,
)
