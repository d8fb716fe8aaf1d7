/*
 * Serializable payment method that joins a required token with optional account or card details,
 * an image URL and a type.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only token has no default, so decoding fails without its key; an absent default becomes false.
 */
@Serializable
data class PaymentMethodModel(
    val account: PaymentMethodAccount? = null,
    val card: PaymentMethodCard? = null,
    val default: Boolean = false,
    @SerialName("image_url") val imageUrl: String? = null,
    val token: String,
    val type: String? = null,
)
