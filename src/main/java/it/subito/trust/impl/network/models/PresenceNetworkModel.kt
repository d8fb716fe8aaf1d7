/*
 * Serializable presence payload whose fields all default to null when absent.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
data class PresenceNetworkModel(
    val status: String? = null,
    val presenceText: String? = null,
    val enabled: Boolean? = null,
)
