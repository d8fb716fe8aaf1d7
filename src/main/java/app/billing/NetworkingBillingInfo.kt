/*
 * Serializable billing record for the network, with every field nullable and defaulting to null so
 * that absent keys still decode.
 */
package app.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four properties are serialized under renamed keys rather than their property names.
 */
@Serializable
public data class NetworkingBillingInfo(
    @SerialName("is_company") val isCompany: Boolean? = null,
    val address: String? = null,
    val town: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    @SerialName("valid") val isValid: Boolean? = null,
    val fax: String? = null,
    val phone: String? = null,
    @SerialName("company_info") val companyInfo: NetworkingCompanyInfo? = null,
    @SerialName("private_info") val privateInfo: NetworkingPrivateInfo? = null
)
