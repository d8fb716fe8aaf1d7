/*
 * Serializable card details in which every field is an optional string, so missing keys decode to
 * null.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys expiration_month, expiration_year and last4 fill expMonth, expYear and lastDigits.
 */
@Serializable
data class PaymentMethodCard(
    val bin: String? = null,
    @SerialName("expiration_month") val expMonth: String? = null,
    @SerialName("expiration_year") val expYear: String? = null,
    @SerialName("last4") val lastDigits: String? = null,
    val type: String? = null,
)
