/*
 * Serializable model that names a selected transfer method by one string identifier.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id property is encoded under the key "hyperwallet_token", so renaming it in Kotlin keeps
 * that key.
 */
@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.SelectedTransferMethodNetworkModel")
internal data class SelectedTransferMethodNetworkModel(
    @SerialName("hyperwallet_token") val id: String,
)
