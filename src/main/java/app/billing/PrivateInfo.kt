/*
 * Serializable private billing fields without defaults, so all four must be present when decoding,
 * and fiscalCode keeps its camelCase key.
 */
package app.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.settings.billinginfo.api.PrivateInfo")
data class PrivateInfo(
    val invoice: Boolean,
    val name: String?,
    val surname: String?,
    val fiscalCode: String?,
)
