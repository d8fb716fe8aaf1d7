/*
 * Carries an optional state flag, label and actions; absent keys decode as null.
 */
package transactions.networking

import kotlinx.serialization.Serializable

/**
 * Each action element is decoded with ActionNetworkModel's own serializer.
 */
@Serializable
data class StateInfoNetworkModel(
    val active: Boolean? = null,
    val label: String? = null,
    val actions: List<@Serializable(with = ActionNetworkModel.ActionNetworkModelSerializer::class) ActionNetworkModel>? = null,
)
