/*
 * Carries an optional alternative subtitle, read from the key alternative_subtitle and null when
 * that key is absent.
 */
package galdarix.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.galdarix.impl.networking.Countdown")
data class Countdown(
    @SerialName("alternative_subtitle")
    val alternativeSubtitle: String? = null
)
