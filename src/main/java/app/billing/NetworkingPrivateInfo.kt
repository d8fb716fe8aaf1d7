/*
 * Serializable private-person billing fields, all nullable and defaulting to null, so any of them
 * may be missing on decode; fiscalCode is written under the key fiscal_code.
 */
package app.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.settings.billinginfo.api.NetworkingPrivateInfo")
data class NetworkingPrivateInfo(
    val invoice: Boolean? = null,
    val name: String? = null,
    val surname: String? = null,
    @SerialName("fiscal_code")
    val fiscalCode: String? = null,
)
