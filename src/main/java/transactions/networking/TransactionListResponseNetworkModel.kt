/*
 * Wraps the list under the transactions key; a missing key yields an empty list instead of a
 * decoding error.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.common.networking.TransactionListResponseNetworkModel")
data class TransactionListResponseNetworkModel(
    @SerialName("transactions")
    val transactionList: List<TransactionDataNetworkModel> = emptyList()
)
