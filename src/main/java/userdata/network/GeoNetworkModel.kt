package userdata.network

import kotlinx.serialization.Serializable

/**
 * Every part is optional, so absent keys decode; the mapper still needs all three.
 */
@Serializable
data class GeoNetworkModel(
    // CityNetworkModel carries its own serializer (and a companion serializer() the plugin would clash with)
    @Serializable(with = CityNetworkModel.Serializer::class) val city: CityNetworkModel? = null,
    val region: RegionNetworkModel? = null,
    val town: TownNetworkModel? = null,
)
