/*
 * Serializable holder for one qualifying flag, which must be present to decode.
 */
package cyletix

import kotlinx.serialization.Serializable

@Serializable
data class CyleTixVariable(
  val qualifying: Boolean
)
