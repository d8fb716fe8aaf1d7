/*
 * Per-message metadata decoded from snake_case keys: click and impression URL strings plus the
 * "variables" value.
 */
package cyletix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CyleTixMeta(
    @SerialName("click_url") val clickUrl: String,
    @SerialName("impression_url") val impressionUrl: String,
    @SerialName("variables") val variables: CyleTixVariable
)
