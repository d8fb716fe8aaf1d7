/*
 * Decoded factors reply where the JSON key available_factors maps to availableFactors, alongside a
 * nullable default string.
 */
package twofactor.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class FactorsNetworkResponse(
    @SerialName("available_factors")
    public val availableFactors: List<String>?,
    public val default: String?,
)
