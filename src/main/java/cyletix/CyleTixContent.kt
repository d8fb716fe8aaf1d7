/*
 * Wraps a message body, whose only field is read from the JSON key "default".
 */
package cyletix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CyleTixContent(
    @SerialName("default") val default: CyleTixDefault
)
