/*
 * Converts saved searches from the saved-searches API into the SavedAdSearch values the badge
 * counter uses. map pulls the fixed fields out by uri with firstKey, builds the location with
 * toLocation, and passes every filter whose uri is not in SEARCH_FIELDS to toSearchFilters. mapAll
 * applies map to each entry of a list. The class keeps no state between calls.
 */
package it.subito.savedsearches.impl

import badge.counter.BadgeMapper
import badge.counter.SavedAdSearch
import savedsearches.api.SavedSearch
import savedsearches.api.SavedSearchesList
import search3.AdSearch
import search3.AdSearchFilter
import search3.BooleanSearchFilter
import search3.FilterValue
import search3.Location2
import search3.MultipleSearchFilter
import search3.Province
import search3.RadiusCenter
import search3.RadiusDistance
import search3.RangeSearchFilter
import search3.Region2
import search3.SingleSearchFilter
import search3.SortOrder
import search3.Town2
import searchfilter.KeyLabel
import searchfilter.SearchFilter
import java.util.Date

/**
 * Reads a saved search of the server back into the app's search: the filters that
 * SavedSearchesRemoteDataSourceImpl.upload writes (text, subject only, type, category, geo, radius)
 * set those fields, and every other filter becomes a search filter. The server keeps only ids, so
 * the places carry their id where a name would go.
 */
class BadgeMapperImpl : BadgeMapper {

    override fun map(searches: SavedSearch): SavedAdSearch {
        val filters = searches.filters.orEmpty()
        // A null insertion date becomes Date(0), the epoch, and the same value stands in for a
        // null update date below.
        val createdDate = searches.insertionDate ?: Date(0)
        // Each field reads only the first value of the first filter with its uri. /type falls back
        // to "s", and subject only is true only for the exact key "true", so "TRUE" or "1" give
        // false.
        val adSearch = AdSearch(
            categories = listOfNotNull(filters.firstKey("/category")),
            adType = filters.firstKey("/type") ?: "s",
            keyword = filters.firstKey("/query/search_text"),
            isTitleSearch = filters.firstKey("/query/subject_only") == "true",
            orderBy = SortOrder.fromKey(searches.sortOrder.orEmpty()),
            location = filters.toLocation(),
            searchFilters = filters.filter { it.uri !in SEARCH_FIELDS }.toSearchFilters(),
        )
        // A null search id becomes an empty string via orEmpty.
        return SavedAdSearch(searches.searchId.orEmpty(), adSearch, createdDate, searches.updateDate ?: createdDate)
    }

    /**
     * A null list gives an empty result; entries keep their order.
     */
    override fun mapAll(list: SavedSearchesList): List<SavedAdSearch> = list.savedSearchList.orEmpty().map(::map)

    /**
     * Null when no filter has the uri, when its values are null or empty, or when the first
     * value's key is null.
     */
    private fun List<SearchFilter>.firstKey(uri: String): String? =
        firstOrNull { it.uri == uri }?.values?.firstOrNull()?.key

    private fun List<SearchFilter>.toLocation(): Location2 {
        // The id fills each name slot; for example, region id "5" becomes Region2("5", "5", "5",
        // null).
        val region = firstKey("/geo/region")?.let { Region2(it, it, it, null) }
        val province = firstKey("/geo/city")?.let { Province(it, it, it, it) }
        val town = firstKey("/geo/town")?.let { Town2(it, it, it, false) }
        val latitude = firstKey("/radius/latitude")?.toFloatOrNull()
        val longitude = firstKey("/radius/longitude")?.toFloatOrNull()
        val distance = firstKey("/radius/distance")?.toIntOrNull()
        // The radius needs all three values. Latitude "45.46", longitude "9.19" and distance "10"
        // build one; distance "10.5" fails toIntOrNull, so no radius is set, though region,
        // province and town still are.
        val radiusDistance = if (latitude != null && longitude != null && distance != null) {
            RadiusDistance(RadiusCenter(latitude, longitude, "", "", "", "", ""), distance, "")
        } else {
            null
        }
        return Location2.create(region = region, province = province, town = town, radiusDistance = radiusDistance)
    }

    /**
     * A "/min" and "/max" pair under one key makes a range; "/geo/zone" is the zone filter; a lone
     * "true" is a flag; several values make a multiple filter.
     */
    private fun List<SearchFilter>.toSearchFilters(): List<AdSearchFilter> {
        // Collects range bounds by their key with the suffix removed, so a min and a max from
        // separate filters meet in one pair, whatever their order.
        val ranges = mutableMapOf<String, Pair<FilterValue?, FilterValue?>>()
        val result = mutableListOf<AdSearchFilter>()
        forEach { filter ->
            val uri = filter.uri ?: return@forEach
            // Values whose key is null are dropped here, before any case below looks at the list.
            val values = filter.values.orEmpty().mapNotNull { it.toFilterValue() }
            when {
                // The min and max cases come before the empty check, so a bound filter with no
                // values still records a range, with that bound null.
                uri.endsWith("/min") -> uri.removeSuffix("/min").let { key ->
                    ranges[key] = values.firstOrNull() to ranges[key]?.second
                }
                uri.endsWith("/max") -> uri.removeSuffix("/max").let { key ->
                    ranges[key] = ranges[key]?.first to values.firstOrNull()
                }
                // Filters that are not ranges and have no usable values are skipped.
                values.isEmpty() -> Unit
                // The zone filter is written under "/zone" rather than its own uri, and it is kept
                // as a multiple filter even with one value.
                uri == "/geo/zone" -> result.add(MultipleSearchFilter("/zone", values))
                values.size > 1 -> result.add(MultipleSearchFilter(uri, values))
                // Only a single value can become a flag. One value "true" gives a
                // BooleanSearchFilter, but values "true" and "false" give a multiple filter from
                // the case above.
                values[0].id == "true" -> result.add(BooleanSearchFilter(uri, true, ""))
                else -> result.add(SingleSearchFilter(uri, values[0]))
            }
        }
        // Ranges come after all other filters, in the order their keys were first seen, since
        // mutableMapOf keeps insertion order. For example, "/price/min" = 100 alone yields a
        // RangeSearchFilter for "/price" with bounds 100 and null.
        ranges.forEach { (uri, bounds) -> result.add(RangeSearchFilter(uri, bounds.first, bounds.second)) }
        return result
    }

    private fun KeyLabel.toFilterValue(): FilterValue? = key?.let { FilterValue(it, label.orEmpty(), "") }

    private companion object {
        /**
         * map removes these before toSearchFilters, so none of them appears twice in the search.
         */
        val SEARCH_FIELDS = setOf(
            "/query/search_text", "/query/subject_only", "/type", "/category", "/geo/region", "/geo/city",
            "/geo/town", "/radius/latitude", "/radius/longitude", "/radius/distance",
        )
    }
}
