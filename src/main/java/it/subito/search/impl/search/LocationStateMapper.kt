/*
 * Works out how far to widen a location-based search and returns the search with its location
 * widened by one level. A single-value "/geo/zone" filter is first merged into the location. The
 * deepest geographic level present then picks the expansion level, and the location is rebuilt
 * without that level.
 */
package it.subito.search.impl.search

import resources.ResourcesProvider
import search.geo.ExpandSearchLevel
import search.listing.SearchExpansionUseCase
import search3.AdSearch
import search3.Labeled
import search3.Location2
import search3.NeighborRegions
import search3.NeighborRegionsProvider
import search3.ProvinceProvider
import search3.RegionHolder
import search3.SingleSearchFilter
import search3.TownHolder
import search3.Zone2
import search3.ZoneHolder

internal class LocationStateMapper(private val resourcesProvider: ResourcesProvider) : SearchExpansionUseCase {

    override fun transform(input: AdSearch): SearchExpansionUseCase.Output {
        var mutableInput = input

        // A zone picked as a search filter replaces the zone of the current location
        val zoneFilterValue =
            (input.searchFilters.firstOrNull { it.key == "/geo/zone" } as? SingleSearchFilter)?.value
        // Every other level of the current location is copied as is, so only the zone changes.
        if (zoneFilterValue != null) {
            val currentLocation = input.location
            mutableInput = input.copy(
                location = Location2.create(
                    neighborRegions = (currentLocation as? NeighborRegionsProvider)?.neighborRegions,
                    region = (currentLocation as? RegionHolder)?.region,
                    province = (currentLocation as? ProvinceProvider)?.province,
                    town = (currentLocation as? TownHolder)?.town,
                    zone = Zone2(zoneFilterValue.id, zoneFilterValue.displayValue),
                    radiusDistance = (currentLocation as? Labeled)?.label
                )
            )
        }

        val location = mutableInput.location

        // The checks run from narrowest to widest, so a location matching several holders takes
        // the first match; one matching none throws IllegalStateException.
        val levelSearchApplied =
            when {
                location is ZoneHolder -> ExpandSearchLevel.TOWN
                location is TownHolder -> ExpandSearchLevel.CITY
                location is ProvinceProvider -> ExpandSearchLevel.REGION
                location is RegionHolder -> {
                    // A region with neighbor ids widens to its neighbors first, and one without
                    // widens straight to the whole country.
                    if (location.region.neighborRegionsId != null) {
                        ExpandSearchLevel.NEIGHBORS
                    } else {
                        ExpandSearchLevel.COUNTRY
                    }
                }

                location is NeighborRegionsProvider -> ExpandSearchLevel.COUNTRY
                else -> error("Invalid location object")
            }

        // Each level is read from the possibly zone-updated location; a level the location lacks
        // stays null.
        var neighborRegions = (location as? NeighborRegionsProvider)?.neighborRegions
        var region = (location as? RegionHolder)?.region
        var province = (location as? ProvinceProvider)?.province
        var town = (location as? TownHolder)?.town
        var zone = (location as? ZoneHolder)?.zone

        // Only the level named by the expansion is cleared. For example, a town location gets
        // CITY, loses its town and keeps its province and region.
        when (levelSearchApplied) {
            ExpandSearchLevel.TOWN -> zone = null
            ExpandSearchLevel.CITY -> town = null
            ExpandSearchLevel.REGION -> province = null
            ExpandSearchLevel.COUNTRY -> {
                neighborRegions = null
                region = null
            }
            // The region is wrapped into a neighbor-regions value that carries its neighbor id, a
            // formatted label built from its display value, and the region itself.
            ExpandSearchLevel.NEIGHBORS -> {
                if (region != null) {
                    neighborRegions = NeighborRegions(
                        region.neighborRegionsId.orEmpty(),
                        resourcesProvider.getFormattedString(
                            R.string.default_location_display_value,
                            region.displayValue
                        ),
                        "",
                        region
                    )
                }
                // Clearing the region makes the rebuilt location use the new neighbor-regions
                // entry instead of the single region.
                region = null
            }
        }

        // The radius label comes from the location before widening and is carried over unchanged.
        val output = Location2.create(
            neighborRegions = neighborRegions,
            region = region,
            province = province,
            town = town,
            zone = zone,
            radiusDistance = (location as? Labeled)?.label
        )

        // The other search fields, including any merged zone filter, are kept, and the chosen
        // level is returned next to the result.
        return SearchExpansionUseCase.Output(
            adSearch = mutableInput.copy(location = output),
            expandSearchTo = levelSearchApplied
        )
    }
}
