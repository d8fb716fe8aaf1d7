/*
 * Holds the main text and disclaimer strings; both keys must be present, or decoding fails.
 */
package cyletix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CyleTixDefault(
    @SerialName("main") val main: String,
    @SerialName("disclaimer") val disclaimer: String
)
