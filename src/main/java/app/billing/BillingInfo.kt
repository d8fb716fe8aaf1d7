/*
 * Holds one billing profile, company or private, as an immutable serializable value whose serial
 * name stays fixed regardless of its Kotlin package.
 */
package app.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.settings.billinginfo.api.BillingInfo")
data class BillingInfo(
    val isCompany: Boolean,
    val address: String?,
    val town: String?,
    val city: String?,
    val postcode: String?,
    val isValid: Boolean,
    val fax: String?,
    val phone: String?,
    val companyInfo: CompanyInfo?,
    val privateInfo: PrivateInfo?,
) {
    /**
     * Returns a new instance with only isValid set to true; the receiver is left unchanged.
     */
    fun copyAsValid(): BillingInfo = copy(isValid = true)
}
