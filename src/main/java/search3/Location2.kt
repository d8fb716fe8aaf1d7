package search3

import app.logging.Logs
import kotlinx.serialization.Serializable

/**
 * Base of every search location. Its serializer is built by the serialization plugin from the
 * subclasses in this package.
 */
@Serializable
sealed class Location2 : java.io.Serializable {

    companion object LocationFactory {

        fun create(
            neighborRegions: NeighborRegions? = null,
            region: Region2? = null,
            province: Province? = null,
            town: Town2? = null,
            zone: Zone2? = null,
            radiusDistance: RadiusDistance? = null
        ): Location2 {
            // Branches go from most to least specific. Each one needs every finer level null and
            // neighborRegions null, so mixed inputs fall through.
            return if (region != null && province != null && town != null && zone != null && neighborRegions == null) {
                ZoneLocation(region, province, town, zone)
            } else if (region != null && province != null && town != null && neighborRegions == null && zone == null) {
                TownLocation(region, province, town)
            } else if (region != null && province != null && neighborRegions == null && town == null && zone == null) {
                ProvinceLocation(region, province)
            } else if (region != null && neighborRegions == null && province == null && town == null && zone == null) {
                RegionLocation(region)
            } else if (neighborRegions != null && region == null && province == null && town == null && zone == null) {
                NeighborRegionsLocation(neighborRegions)
            } else if (radiusDistance != null) {
                RadiusDistanceLocation(radiusDistance)
            } else {
                val unknown = UnknownLocation(0)
                // Nothing is logged for all-null input. A region and town without a province, and
                // no radiusDistance, is logged and still yields UnknownLocation.
                if (neighborRegions != null || region != null || province != null || town != null || zone != null) {
                    Logs.forest.error(IllegalStateException("Parameters provided to create a Location are inconsistent: zone:" + zone + ", town:" + town + ", province:" + province + ", region:" + region + ", neighborRegions:" + neighborRegions))
                }
                unknown
            }
        }
    }
}
