/*
 * Turns the path segments and query parameters of a search deep link into a Location2, with the
 * number of segments choosing how specific the location is. One to three segments read the first
 * segment with "annunci-" removed: "italia" means the whole country, "locali" builds a radius
 * search from the lat, lon and rad parameters, "<name>-vicino" means a nearby region, and anything
 * else is a region. Four segments give a province and five or more give a town. Region, province
 * and town queries are looked up through geoGosRepository, and any case that cannot be resolved
 * yields UnknownLocation(0).
 */
package it.subito.deeplink.impl.search

import androidx.annotation.Size
import it.subito.networking.models.geo.Geo
import java.util.regex.Pattern
import app.region.RegionMapper
import repository.GeoGosRepository
import search3.Location2
import search3.RadiusCenter
import search3.RadiusDistance
import search3.UnknownLocation
import search3.toLocation

internal class LocationRetrieverImpl(
    private val geoGosRepository: GeoGosRepository,
    private val neighborsRegionFactory: RegionMapper
) : LocationRetriever {

    override suspend fun retrieveLocation(
        @Size(min = 1L) friendlyName: List<String>,
        queryStringParams: Map<String, Collection<String>>
    ): Location2 {
        return when (
            val l = when (friendlyName.size) {
                // up to three segments: the location comes from the first segment
                1, 2, 3 -> {
                    // replace removes every "annunci-" in the segment, not only a leading one, so
                    // "annunci-lombardia" becomes "lombardia".
                    val region: String = friendlyName[0].replace("annunci-", "")
                    when {
                        region == "italia" -> WholeCountry.INSTANCE
                        region == "locali" -> LocaliSearchTarget
                        else -> {
                            // For "milano-vicino" the pattern captures "milano", which becomes
                            // NearbyRegion("milano").
                            val matcher = VICINO_PATTERN.matcher(region)
                            if (matcher.find()) {
                                val baseRegion: String? = matcher.group(1)
                                if (baseRegion.isNullOrEmpty()) {
                                    WholeCountry.INSTANCE
                                } else {
                                    LocationQuery.NearbyRegion(baseRegion)
                                }
                            } else {
                                LocationQuery.Region(region)
                            }
                        }
                    }
                }
                // With four segments the province is the fourth segment (index 3); with five or
                // more the town is the fifth (index 4), and later segments are ignored.
                4 -> LocationQuery.Province(friendlyName[3])
                else -> LocationQuery.Town(friendlyName[4])
            }
        ) {
            is WholeCountry -> UnknownLocation(0)
            is LocaliSearchTarget -> {
                // Each of lat, lon and rad must be present and parse, or retrieveLocation returns
                // UnknownLocation(0) at once; for example, rad "10km" fails toIntOrNull.
                val lat = queryStringParams.stringParam("lat")?.toFloatOrNull() ?: return UnknownLocation(0)
                val lon = queryStringParams.stringParam("lon")?.toFloatOrNull() ?: return UnknownLocation(0)
                val rad = queryStringParams.stringParam("rad")?.toIntOrNull() ?: return UnknownLocation(0)
                Location2.create(
                    radiusDistance = RadiusDistance(
                        RadiusCenter(lat, lon, "", "", "", "", ""),
                        rad,
                        ""
                    )
                )
            }
            is LocationQuery.NearbyRegion -> {
                // The found geo's region name is mapped to a code by neighborsRegionFactory, and
                // the name is kept as the original region; a geo without a region is used
                // unchanged.
                findGeo(l)?.let { geo ->
                    val neighborRegion = geo.region?.let { regionName ->
                        val regionCode = neighborsRegionFactory.mapRegion(regionName)
                        geo.toBuilder().apply {
                            setRegion(regionCode)
                            setOriginalRegion(regionName)
                        }.build()
                    }
                        ?: geo

                    neighborRegion.toLocation()
                }
                    ?: UnknownLocation(0)
            }

            is LocationQuery -> findGeo(l)?.let { geo -> geo.toLocation() } ?: UnknownLocation(0)
            else -> UnknownLocation(0)
        }
    }

    /**
     * Passes the query's friendlyName as name and its key as friendlyName, reads only page 1, and
     * keeps just the first value, so having no result or no values gives null.
     */
    private suspend fun findGeo(location: LocationQuery): Geo? =
        geoGosRepository.requestItem(
            name = location.friendlyName,
            friendlyName = location.key,
            page = 1
        ).getOrNull()?.values?.firstOrNull()

    private companion object {
        val VICINO_PATTERN: Pattern = Pattern.compile("^(.+)-vicino$")
    }
}
