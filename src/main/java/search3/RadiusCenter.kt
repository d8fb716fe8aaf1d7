/*
 * Serializable radius center: Float coordinates plus postal code, street, city, region and
 * country, all kept as plain non-null strings.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.RadiusCenter")
data class RadiusCenter(
    val latitude: Float,
    val longitude: Float,
    val postalCode: String,
    val street: String,
    val city: String,
    val region: String,
    val country: String,
)
