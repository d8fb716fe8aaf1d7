/*
 * Holds one optional AdSense style id per vertical as a VerticalMap; any vertical missing from the
 * JSON decodes to null.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name independent of this package.
 */
@Serializable
@SerialName("it.subito.toggles.api.adv.AdSenseStyleIdConfiguration")
data class AdSenseStyleIdConfiguration(
    @SerialName("motors")
    override val automotive: String? = null,
    override val market: String? = null,
    override val subito: String? = null,
    @SerialName("realestate")
    override val realEstate: String? = null,
    override val jobs: String? = null,
) : VerticalMap<String?>
