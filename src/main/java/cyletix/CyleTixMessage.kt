/*
 * One entry of the messages list, pairing its text content with its metadata.
 */
package cyletix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CyleTixMessage(
    @SerialName("content") val content: CyleTixContent,
    @SerialName("meta") val meta: CyleTixMeta
)
