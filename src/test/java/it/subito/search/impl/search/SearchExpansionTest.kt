package it.subito.search.impl.search

import it.subito.resources.impl.AppResourcesProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.geo.ExpandSearchLevel
import search3.AdSearch
import search3.FilterValue
import search3.NeighborRegionsLocation
import search3.Province
import search3.ProvinceLocation
import search3.Region2
import search3.RegionLocation
import search3.SingleSearchFilter
import search3.Town2
import search3.TownLocation

/**
 * Browsing search results: a search that finds nothing is offered widened by one place
 * level: a town to its province, a region with neighbours to the neighbouring regions; a zone
 * picked as a filter is the search's zone, so that search widens to its town.
 */
@RunWith(RobolectricTestRunner::class)
class SearchExpansionTest {

    private val expansion = LocationStateMapper(AppResourcesProvider(RuntimeEnvironment.getApplication()))
    private val lazio = Region2("7", "Lazio", "lazio", "3")
    private val rome = Province("58", "Roma", "roma", "RM")
    private val town = Town2("058091", "Roma", "roma", true)

    @Test
    fun aSearchWidensByOnePlaceLevel() {
        val inTown = expansion.transform(AdSearch(keyword = "bike", location = TownLocation(lazio, rome, town)))
        assertEquals(ExpandSearchLevel.CITY, inTown.expandSearchTo)
        assertEquals(ProvinceLocation(lazio, rome), inTown.adSearch.location)
        assertEquals("bike", inTown.adSearch.keyword)

        val inRegion = expansion.transform(AdSearch(location = RegionLocation(lazio)))
        assertEquals(ExpandSearchLevel.NEIGHBORS, inRegion.expandSearchTo)
        assertEquals(lazio, (inRegion.adSearch.location as NeighborRegionsLocation).neighborRegions.originalRegion)

        val zone = SingleSearchFilter("/geo/zone", FilterValue("3", "Centro storico", "z"))
        val inZone = expansion.transform(
            AdSearch(location = TownLocation(lazio, rome, town), searchFilters = listOf(zone)),
        )
        assertEquals(ExpandSearchLevel.TOWN, inZone.expandSearchTo)
        assertEquals(TownLocation(lazio, rome, town), inZone.adSearch.location)
    }
}
