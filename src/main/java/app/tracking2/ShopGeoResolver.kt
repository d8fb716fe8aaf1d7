/*
 * Widens a shop search's geo filter by one step and reports which step it took. The finest filled
 * level decides: a zone is dropped back to its town, a town to its city, a city to its region, and
 * a region first to its neighbors region, then to the whole country. The caller gets the rebuilt
 * params paired with the ExpandSearchLevel.
 */
package app.tracking2

import androidx.core.util.Pair
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.geo.NeighborsRegionFactoryImpl
import it.subito.shops.impl.models.ShopRequestParams
import search.geo.ExpandSearchLevel

class ShopGeoResolver(
    private val neighborsRegionFactory: NeighborsRegionFactoryImpl,
) {
    fun resolveGeoAndParams(
        params: ShopRequestParams,
    ): Pair<ShopRequestParams, ExpandSearchLevel> {

        val geo = params.geo

        // The search level is calculated from the current geo, and the params are rebuilt
        // with the geo widened to that level.
        return with(geo) {
            // Each filled level must have its parent filled too, otherwise the geo is rejected;
            // e.g. a zone with a null town throws IllegalStateException.
            val expandSearchLevel = when {
                zone != null -> if (town == null) throw IllegalStateException("Invalid geo object")
                else ExpandSearchLevel.TOWN

                town != null -> if (city == null) throw IllegalStateException("Invalid geo object")
                else ExpandSearchLevel.CITY

                city != null -> if (region == null) throw IllegalStateException("Invalid geo object")
                else ExpandSearchLevel.REGION

                // NEIGHBORS is chosen only once: it sets originalRegion, so calling again on the
                // result gives COUNTRY, and calling on that throws, since no level is left. A
                // region whose neighbors key does not differ goes straight to COUNTRY.
                region != null -> if (originalRegion == null && region!!.isNeighborsKeyDifferent) {
                    ExpandSearchLevel.NEIGHBORS
                } else {
                    ExpandSearchLevel.COUNTRY
                }

                else -> throw IllegalStateException("Invalid geo object")
            }


            val geoBuilder: Geo.Builder = geo.toBuilder()
            when (expandSearchLevel) {
                ExpandSearchLevel.TOWN -> {
                    geoBuilder.setZone(null)
                }

                ExpandSearchLevel.CITY -> {
                    geoBuilder.setTown(null)
                }

                ExpandSearchLevel.REGION -> {
                    geoBuilder.setCity(null)
                }

                ExpandSearchLevel.NEIGHBORS -> {
                    val neighbors = neighborsRegionFactory.mapRegion(geo.region)
                    geoBuilder.setOriginalRegion(geo.region)
                    geoBuilder.setRegion(neighbors)
                }

                ExpandSearchLevel.COUNTRY -> {
                    // Clearing originalRegion as well leaves a geo with no levels set.
                    geoBuilder.setOriginalRegion(null)
                    geoBuilder.setRegion(null)
                }
            }

            val updatedGeo = geoBuilder.build()
            val geoAndLevel = Pair(updatedGeo, expandSearchLevel)
            val paramsBuilder = params.toBuilder()
            paramsBuilder.setGeo(geoAndLevel.first)
            Pair.create(paramsBuilder.build(), geoAndLevel.second)
        }
    }
}
