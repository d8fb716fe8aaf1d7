/*
 * Serializable pair of optional email and phone strings, each null when its key is absent.
 */
package payment.networking

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodAccount(
    val email: String? = null,
    val phone: String? = null,
)
