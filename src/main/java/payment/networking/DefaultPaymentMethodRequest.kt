/*
 * Serializable request body whose default flag is true unless a caller passes false.
 */
package payment.networking

import kotlinx.serialization.Serializable

@Serializable
data class DefaultPaymentMethodRequest(
    private val default: Boolean = true
)
