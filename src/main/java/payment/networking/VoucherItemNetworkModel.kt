/*
 * Serializable model for one voucher, with its code and an integer discount, both keyed by their
 * property names.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.VoucherItemNetworkModel")
internal data class VoucherItemNetworkModel(
    val code: String,
    val discount: Int,
)
