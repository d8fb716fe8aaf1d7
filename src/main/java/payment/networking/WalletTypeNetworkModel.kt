/*
 * Serializable model holding one wallet type as a plain string, encoded under the key
 * "wallet_type".
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.WalletTypeNetworkModel")
internal data class WalletTypeNetworkModel(
    @SerialName("wallet_type")
    val walletType: String
)
