/*
 * Serializable wrapper holding a list of bank records under the key banks.
 */
package payment.networking

import kotlinx.serialization.Serializable

@Serializable
data class BanksNetworkModel(
    val banks: List<BankNetworkModel>
)
