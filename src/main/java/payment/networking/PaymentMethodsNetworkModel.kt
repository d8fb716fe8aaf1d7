/*
 * Decoded list of saved payment methods. A JSON null for items decodes to a null list rather than
 * failing.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.PaymentMethodsNetworkModel")
internal data class PaymentMethodsNetworkModel(
    val items: List<PaymentMethodModel>?,
)
