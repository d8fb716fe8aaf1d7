/*
 * Map location with a fixed serial name; coordinates and zoom are required, address and zip
 * nullable.
 */
package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.ads.MapData")
data class MapData(
    val address: String?,
    val latitude: String,
    val longitude: String,
    val zoom: String,
    val zip: String?,
)
