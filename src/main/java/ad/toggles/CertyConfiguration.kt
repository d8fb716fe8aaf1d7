/*
 * Holds a serializable configuration made of an on/off flag, region and category id lists, and
 * three URLs; every field has a default, so kotlinx.serialization fills in any missing key.
 */
package ad.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.misc.CertyConfiguration")
data class CertyConfiguration(
    val enabled: Boolean = false,
    @SerialName("region_ids")
    val regionIds: List<Int> = emptyList(),
    @SerialName("category_ids")
    val categoryIds: List<Int> = emptyList(),
    @SerialName("buyer_url")
    val buyerUrl: String = "",
    @SerialName("seller_url")
    val sellerUrl: String = "",
    @SerialName("callback_url")
    val callbackUrl: String = ""
)
