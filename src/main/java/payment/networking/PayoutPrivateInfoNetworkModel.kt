/*
 * Private payout holder details mapped to first_name, last_name and date_of_birth. The birth date
 * stays a plain String, with no format check.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.PayoutPrivateInfoNetworkModel")
internal data class PayoutPrivateInfoNetworkModel(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("date_of_birth") val dateOfBirth: String,
)
