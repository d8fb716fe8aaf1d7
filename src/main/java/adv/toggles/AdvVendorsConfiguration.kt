/*
 * Serializable root of the vendor settings; pages has no default, so input without it fails to
 * decode.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.adv.AdvVendorsConfiguration")
data class AdvVendorsConfiguration(
    val pages: AdvPagesVendorsConfiguration,
)
