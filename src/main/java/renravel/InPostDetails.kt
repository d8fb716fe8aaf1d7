/*
 * Serializable pair of strings with defaults, registered under a fixed serial name.
 */
package renravel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.adin.InPostDetails")
data class InPostDetails(
    val lockers: String = "1.350",
    val points: String = "4.500",
)
