package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each page is optional. An omitted page decodes to null, not to an empty configuration.
 */
@Serializable
@SerialName("it.subito.toggles.api.adv.AdvPagesVendorsConfiguration")
data class AdvPagesVendorsConfiguration(
    val listing: AdvPageConfiguration? = null,
    @SerialName("ad_detail") val adDetail: AdvPageConfiguration? = null,
    val home: AdvPageConfiguration? = null,
)
