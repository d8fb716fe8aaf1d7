/*
 * Serializable ad image record that stores only its CDN base URL.
 */
package app.ads.database

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.database.ads.AdImageEntity")
data class AdImageEntity(val cdnBaseUrl: String)
