/*
 * Serializable holder for company billing fields, where every field is nullable and defaults to
 * null, so fields missing from the input decode as null.
 */
package app.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case serial names set the keys that name-based formats use for three of the properties.
 */
@Serializable
@SerialName("it.subito.settings.billinginfo.api.NetworkingCompanyInfo")
data class NetworkingCompanyInfo(
    @SerialName("company_name")
    val companyName: String? = null,
    val vat: String? = null,
    @SerialName("tax_code")
    val taxCode: String? = null,
    val pec: String? = null,
    val sdi: String? = null,
    @SerialName("company_ref")
    val companyRef: String? = null,
)
