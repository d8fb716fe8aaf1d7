/*
 * Serializable record pairing a bank's bic string with its name.
 */
package payment.networking

import kotlinx.serialization.Serializable

@Serializable
data class BankNetworkModel(
    val bic: String,
    val name: String
)
