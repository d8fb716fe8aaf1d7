/*
 * Converts saved searches between the stored row and the domain SavedAdSearch, in both directions.
 * Reading splits the comma-joined categories and rebuilds the location from its stored parts. It
 * also drops any filter value lacking an id, display value or query string, and then drops filters
 * left with nothing to apply. Writing sorts the domain filter list by concrete type into four
 * lists, stores a content hash and marks the row as not deleted. Location parts go through the
 * imported location helpers.
 */
package it.subito.database.savedsearches

import app.ads.location.toNeighborRegionsEntity
import app.ads.location.toProvinceEntity
import app.ads.location.toProvinceRecord
import app.ads.location.toRadiusDistanceEntity
import app.ads.location.toRadiusDistanceRecord
import app.ads.location.toRegionEntity
import app.ads.location.toRegionRecord
import app.ads.location.toTownEntity
import app.ads.location.toTownRecord
import app.ads.location.toZoneEntity
import badge.counter.SavedAdSearch
import badge.counter.contentHash
import search3.AdSearch
import search3.BooleanSearchFilter
import search3.FilterValue
import search3.Location2
import search3.MultipleSearchFilter
import search3.NeighborRegions
import search3.RangeSearchFilter
import search3.SingleSearchFilter
import search3.SortOrder
import search3.Zone2
import java.util.Date

/**
 * Scalar fields are copied as they are, and epoch milliseconds are wrapped in Date. The stored
 * deleted flag is not carried into the domain object.
 */
internal fun SavedAdSearchEntity.toDomainSavedSearch(): SavedAdSearch {
    return SavedAdSearch(
        id = id,
        adSearch = AdSearch(
            categories = adSearch.categories.let {
                // Splitting an empty string would give a list holding one empty category, so the
                // empty case is handled on its own.
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    // Categories were joined with a comma on write, so "2,3" reads back as ["2",
                    // "3"]. This assumes no category id contains a comma.
                    adSearch.categories.split(",")
                }
            },
            adType = adSearch.adType,
            keyword = adSearch.keyword,
            isTitleSearch = adSearch.isTitleSearch,
            userId = adSearch.userId,
            orderBy = SortOrder.fromKey(adSearch.orderBy),
            location = Location2.create(
                adSearch.neighborRegions?.let {
                    NeighborRegions(
                        id = it.id,
                        displayValue = it.displayValue,
                        friendlyName = it.friendlyName,
                        originalRegion = it.originalRegion.toRegionRecord()
                    )
                },
                adSearch.region?.toRegionRecord(),
                adSearch.province?.toProvinceRecord(),
                adSearch.town?.toTownRecord(),
                adSearch.zone?.let {
                    Zone2(
                        zoneId = it.id,
                        displayValue = it.displayValue
                    )
                },
                adSearch.radiusDistance?.toRadiusDistanceRecord()
            ),
            searchFilters = buildList {
                // Filters are appended grouped by kind: boolean, then single, multiple and range.
                // The order of the domain list is therefore not kept across a save and reload.
                adSearch.booleanSearchFilters.mapNotNull {
                    // A boolean filter with no query string is dropped rather than restored.
                    if (it.queryString != null) {
                        BooleanSearchFilter(
                            uri = it.uri,
                            isSelected = it.isSelected,
                            queryString = it.queryString
                        )
                    } else {
                        null
                    }
                }.let { addAll(it) }
                // A single filter is dropped when its one value is incomplete.
                adSearch.singleSearchFilters.mapNotNull { filterWithValue ->
                    toDomainFilterValue(filterWithValue.value)?.let { value ->
                        SingleSearchFilter(
                            uri = filterWithValue.uri,
                            value = value
                        )
                    }
                }.let { addAll(it) }

                // Incomplete values are removed one by one. Three values with one missing id give
                // a filter with two values, and a filter whose values are all incomplete is
                // dropped.
                adSearch.multipleSearchFilters.mapNotNull {
                    it.values.mapNotNull { filterValueEntity ->
                        toDomainFilterValue(filterValueEntity)
                    }.let { filterValues ->
                        if (filterValues.isEmpty()) {
                            null
                        } else {
                            MultipleSearchFilter(
                                uri = it.uri,
                                values = filterValues
                            )
                        }
                    }
                }.let { addAll(it) }

                // Each bound is checked on its own, so an incomplete bound becomes null just like
                // an absent one.
                adSearch.rangeSearchFilters.mapNotNull {
                    val minFilter = it.minFilterValue?.let { value -> toDomainFilterValue(value) }
                    val maxFilter = it.maxFilterValue?.let { value -> toDomainFilterValue(value) }
                    // The range is kept when at least one bound survives. With only a valid
                    // minimum it is restored with a null maximum.
                    if (minFilter == null && maxFilter == null) {
                        null
                    } else {
                        RangeSearchFilter(
                            uri = it.uri,
                            minFilterValue = minFilter,
                            maxFilterValue = maxFilter
                        )
                    }
                }.let { addAll(it) }
            }
        ),
        createdDate = Date(createdDate),
        updatedDate = Date(updatedDate)
    )
}

/**
 * Returns null if any of the three fields is null. For example, an id and display value with a
 * null query string gives null. Every value-bearing filter kind is read through this check.
 */
internal fun toDomainFilterValue(value: FilterValueEntity) =
    if (value.id == null || value.displayValue == null || value.queryString == null) {
        null
    } else {
        FilterValue(
            id = value.id,
            displayValue = value.displayValue,
            queryString = value.queryString
        )
    }

/**
 * Dates become epoch milliseconds and the hash comes from contentHash of the domain search. The
 * deleted flag is always written as false, so saving through this mapper never stores a deletion.
 */
internal fun SavedAdSearch.toSavedAdSearchEntity(): SavedAdSearchEntity {
    return SavedAdSearchEntity(
        id = id,
        adSearch = AdSearchEntity(
            categories = adSearch.categories.joinToString(","),
            adType = adSearch.adType,
            keyword = adSearch.keyword,
            isTitleSearch = adSearch.isTitleSearch,
            userId = adSearch.userId,
            orderBy = adSearch.orderBy.key,
            neighborRegions = adSearch.location.toNeighborRegionsEntity(),
            region = adSearch.location.toRegionEntity(),
            province = adSearch.location.toProvinceEntity(),
            town = adSearch.location.toTownEntity(),
            zone = adSearch.location.toZoneEntity(),
            radiusDistance = adSearch.location.toRadiusDistanceEntity(),
            booleanSearchFilters = adSearch.searchFilters.mapNotNull { searchFilter ->
                (searchFilter as? BooleanSearchFilter)?.let {
                    // Each of the four lists scans the whole filter list and keeps only its own
                    // type through a safe cast. A filter of any other type is not stored. The
                    // domain key goes into the uri field, which reading passes back.
                    BooleanSearchFilterEntity(
                        uri = it.key,
                        isSelected = it.isSelected,
                        queryString = it.queryString,
                    )
                }
            },
            singleSearchFilters = adSearch.searchFilters.mapNotNull { searchFilter ->
                (searchFilter as? SingleSearchFilter)?.let {
                    SingleSearchFilterEntity(
                        uri = it.key,
                        value = it.value.toFilterValueEntity()
                    )
                }
            },
            multipleSearchFilters = adSearch.searchFilters.mapNotNull { searchFilter ->
                (searchFilter as? MultipleSearchFilter)?.let {
                    // Every value is written without filtering. Incomplete values are only removed
                    // when the row is read back.
                    MultipleSearchFilterEntity(
                        uri = it.key,
                        values = it.values.map { filterValue -> filterValue.toFilterValueEntity() }
                    )
                }
            },
            rangeSearchFilters = adSearch.searchFilters.mapNotNull { searchFilter ->
                (searchFilter as? RangeSearchFilter)?.let {
                    // An absent bound stays null, matching the nullable defaults of the stored
                    // range.
                    RangeSearchFilterEntity(
                        uri = it.key,
                        minFilterValue = it.minFilterValue?.toFilterValueEntity(),
                        maxFilterValue = it.maxFilterValue?.toFilterValueEntity(),
                    )
                }
            }
        ),
        adSearchHashCode = adSearch.contentHash(),
        createdDate = createdDate.time,
        updatedDate = updatedDate.time,
        deleted = false
    )
}

private fun FilterValue.toFilterValueEntity() = FilterValueEntity(
    id = id,
    displayValue = displayValue,
    queryString = queryString
)
