/*
 * Turns an ad search into query-parameter maps for up to three paginated requests: listing,
 * gallery and, when the location is known, geo boost. A common map of sort, ad type, filters,
 * keyword, user, category and location keys is built once, then copied into each request map with
 * its own "lim"; only the listing map may also carry "pin". Location keys come from independent
 * casts, so a location implementing several interfaces adds several keys, and
 * NeighborRegionsProvider's "r" is written after RegionHolder's.
 */
package it.subito.search.impl.search

import ads2.Category2
import app.text.stripNonLatin
import search.listing.BoostMapUseCase
import search.listing.BoostMapUseCase.Input
import search.listing.BoostMapUseCase.Output
import search3.Labeled
import search3.NeighborRegionsProvider
import search3.ProvinceProvider
import search3.RegionHolder
import search3.SortOrder
import search3.TownHolder
import search3.UnknownLocation
import search3.ZoneHolder

@Suppress("MagicNumber")
class AdSearchParamsMapper : BoostMapUseCase {

    override fun transform(input: Input): Output {
        val commonParams = buildMap<String, String> {
            put("sort", input.adSearch.orderBy.key)
            put("t", input.adSearch.adType)

            if (input.adSearch.orderBy in listOf(SortOrder.PriceAsc, SortOrder.PriceDesc)) {
                put("ps", "1")
            }

            // Filters are merged in order, so a key repeated by a later filter overwrites the
            // earlier value, and a filter key equal to one already put above, such as "sort",
            // replaces it.
            input.adSearch.searchFilters.forEach { localizedName ->
                putAll(localizedName.properties)
            }
            // A null or empty keyword adds no "q"; otherwise non-Latin characters are stripped
            // before it is sent.
            input.adSearch.keyword?.let { keyword ->
                if (keyword.isNotEmpty()) {
                    put("q", stripNonLatin(keyword))
                }
            }
            if (input.adSearch.isTitleSearch) {
                put("qso", true.toString())
            }
            input.adSearch.userId?.let { userId ->
                put("uid", userId)
            }
            // The all-categories id is skipped, so a search across every category sends no "c"
            // key.
            input.adSearch.firstCategory?.let { category ->
                if (category != Category2.TUTTE_LE_CATEGORIE.id) {
                    put("c", category)
                }
            }
            (input.adSearch.location as? Labeled)?.label?.let { radius ->
                putAll(
                    mapOf(
                        "rad" to radius.metersDistance.toString(),
                        "lat" to radius.radiusCenter.latitude.toString(),
                        "lon" to radius.radiusCenter.longitude.toString(),
                    )
                )
            }
            (input.adSearch.location as? ZoneHolder)?.let { zone ->
                put("z", zone.zone.zoneId)
            }
            (input.adSearch.location as? TownHolder)?.let { town ->
                put("to", town.town.id)
            }
            (input.adSearch.location as? ProvinceProvider)?.let { province ->
                put("ci", province.province.id)
            }
            (input.adSearch.location as? RegionHolder)?.let { region ->
                put("r", region.region.id)
            }
            (input.adSearch.location as? NeighborRegionsProvider)?.let { neighbor ->
                put("r", neighbor.neighborRegions.id)
            }
        }

        val listingPaginationParams = buildMap<String, String> {
            putAll(commonParams)
            // Listing and gallery maps differ only in "lim" and the optional "pin"; commonParams
            // is copied first, so these puts override any same key coming from a filter.
            put("lim", input.listingLimit.toString())
            input.pin?.let { pin ->
                put("pin", pin)
            }
        }
        val galleryPaginationParams = buildMap<String, String> {
            putAll(commonParams)
            put("lim", input.galleryLimit.toString())
        }

        return Output(
            listingMap = listingPaginationParams,
            galleryMap = galleryPaginationParams,
            geoBoostMap = if (input.adSearch.location !is UnknownLocation) {
                buildMap {
                    putAll(commonParams)
                    put("lim", input.geoBoostLimit.toString())
                }
            } else {
                null
            },
        )
    }
}
