/*
 * Serializable review item whose title defaults to null when absent.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ReviewItemNetworkModel(
    val title: String? = null,
)
