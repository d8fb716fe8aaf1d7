/*
 * Serializable record of two visibility flags, gallery and urgent, encoded under a fixed serial
 * name.
 */
package app.ads.database

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.database.ads.AdTalviTecVisibilityEntity")
data class AdTalviTecVisibilityEntity(val gallery: Boolean, val urgent: Boolean)
