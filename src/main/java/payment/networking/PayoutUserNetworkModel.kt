package payment.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payout user of the payment service: getUser returns it and updateUser sends it back.
 */
@Serializable
internal data class PayoutUserNetworkModel(
    @SerialName("city") val city: String,
    @SerialName("address") val address: String,
    @SerialName("country") val country: String,
    @SerialName("province") val province: String,
    @SerialName("postal_code") val postalCode: String,
    @SerialName("is_company") val isCompany: Boolean,
    @SerialName("private_info") val privateInfo: PayoutPrivateInfoNetworkModel? = null,
    @SerialName("company_info") val companyInfo: PayoutCompanyInfoNetworkModel? = null,
    @SerialName("can_receive_payments") val canReceivePayments: Boolean,
    @SerialName("selected_transfer_method") val selectedTransferMethod: SelectedTransferMethodNetworkModel? = null,
    @SerialName("verification_in_progress") val verificationInProgress: Boolean,
)
