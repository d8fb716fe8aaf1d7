/*
 * Top-level response model: kotlinx.serialization decodes the JSON "messages" array into a list of
 * messages.
 */
package cyletix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CyleTix(@SerialName("messages") val messages: List<CyleTixMessage>)
