package userdata.network

import kotlinx.serialization.Serializable

/**
 * Every part is optional, so absent keys decode; the mapper still needs all three.
 */
@Serializable
data class GeoNetworkModel(
    val city: CityNetworkModel? = null,
    val region: RegionNetworkModel? = null,
    val town: TownNetworkModel? = null,
)
