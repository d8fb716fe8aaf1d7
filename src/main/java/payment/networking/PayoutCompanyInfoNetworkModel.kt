/*
 * Company payout details mapped to the JSON keys company_name and company_type. Both are required
 * non-null strings.
 */
package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.transactions.impl.payment.networking.PayoutCompanyInfoNetworkModel")
internal data class PayoutCompanyInfoNetworkModel(
    @SerialName("company_name") val companyName: String,
    @SerialName("company_type") val companyType: String,
)
