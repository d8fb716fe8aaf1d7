package search3

import app.logging.Logs
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a search looks: a region, province, town or zone, the regions around one, a distance
 * around a point, or nowhere in particular (UnknownLocation).
 */
@Serializable
@SerialName("it.subito.ad.api.search.Location")
sealed class Location2 : java.io.Serializable {

    companion object LocationFactory {

        /**
         * Builds the most specific location that the given parts describe. Parts that fit no kind
         * give UnknownLocation, and are logged when any was given.
         */
        @JvmStatic
        fun create(
            neighborRegions: NeighborRegions? = null,
            region: Region2? = null,
            province: Province? = null,
            town: Town2? = null,
            zone: Zone2? = null,
            radiusDistance: RadiusDistance? = null,
        ): Location2 = when {
            region != null && province != null && town != null && zone != null && neighborRegions == null ->
                ZoneLocation(region, province, town, zone)
            region != null && province != null && town != null && neighborRegions == null && zone == null ->
                TownLocation(region, province, town)
            region != null && province != null && neighborRegions == null && town == null && zone == null ->
                ProvinceLocation(region, province)
            region != null && neighborRegions == null && province == null && town == null && zone == null ->
                RegionLocation(region)
            neighborRegions != null && region == null && province == null && town == null && zone == null ->
                NeighborRegionsLocation(neighborRegions)
            radiusDistance != null -> RadiusDistanceLocation(radiusDistance)
            else -> {
                if (neighborRegions != null || region != null || province != null || town != null || zone != null) {
                    Logs.forest.error(
                        IllegalStateException(
                            "Parameters provided to create a Location are inconsistent: zone:$zone, town:$town, " +
                                "province:$province, region:$region, neighborRegions:$neighborRegions"
                        )
                    )
                }
                UnknownLocation()
            }
        }
    }
}
