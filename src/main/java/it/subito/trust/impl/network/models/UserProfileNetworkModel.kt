/*
 * Serializable user profile payload whose reputation, communication and presence sections each
 * default to null when missing.
 */
package it.subito.trust.impl.network.models

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileNetworkModel(
    val reputation: ReputationNetworkModel? = null,
    val communication: CommunicationNetworkModel? = null,
    val presence: PresenceNetworkModel? = null
)
