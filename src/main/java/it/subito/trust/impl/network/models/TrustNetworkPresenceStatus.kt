/*
 * Serializable network model holding a single flag for whether presence may be displayed.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
data class TrustNetworkPresenceStatus(
    val allowPresenceDisplay: Boolean,
)
