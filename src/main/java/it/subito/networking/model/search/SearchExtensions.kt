/*
 * Turns an AdSearch into SearchRequestParams. Each typed filter becomes a SearchValue keyed by a
 * SessionEvent looked up from category, ad type and the filter's uri, and a zone location is added
 * as one more value. convertQueryToLatin1 can then be applied to the built params to re-encode
 * only the free-text query.
 */
package it.subito.networking.model.search

import search3.AdSearch
import search3.BooleanSearchFilter
import it.subito.ad.api.search.FilterValue
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter
import it.subito.ad.api.search.TownLocation
import it.subito.ad.api.search.Zone
import it.subito.ad.api.search.ZoneLocation
import it.subito.domain.events.SessionEvent
import it.subito.legacy.ad.DataValue
import it.subito.legacy.ad.geo.GeoMapper
import it.subito.log.core.Logger
import it.subito.text.encoding.Latin1Converter

/**
 * Unless both category and adType are set, no filter is applied at all. Filters whose SessionEvent
 * lookup returns null are dropped by mapNotNull, and so are false boolean filters.
 */
private fun toSearchValues(search: AdSearch, category: String?, adType: String?): List<SearchValue> =
    if (category != null && adType != null) {
        search.filters.mapNotNull {
            when (it) {
                is SingleSearchFilter -> toMultipleSearchValue(it, category, adType, it.uri)
                is MultipleSearchFilter -> toMultipleSearchValue(it, category, adType, it.uri)
                is BooleanSearchFilter -> toFlagSearchValue(it, category, adType, it.uri)
                is RangeSearchFilter -> toRangeSearchValue(it, category, adType, it.uri)
            }
        }.toMutableList().apply {
            (search.location as? ZoneLocation)?.let { location ->
                add(toMultipleSearchValue(location.zone))
            }
        }
    } else {
        emptyList()
    }

/**
 * Uses a fixed uri and key rather than a SessionEvent lookup, so the zone filter is added even
 * when no other filter maps.
 */
private fun toMultipleSearchValue(zone: Zone): MultipleSearchValue = MultipleSearchValue("/geo/zone", "z", listOf(
    DataValue(zone.id, "", 0, zone.name, 0)
))

private fun toRangeSearchValue(filter: RangeSearchFilter, category: String, adType: String, uri: String): RangeSearchValue? {
    // Both bounds need a SessionEvent, looked up with "/min" and "/max" appended to the uri. If
    // either lookup fails, the whole range is dropped, even when only one bound has a value.
    val min = SessionEvent.toSessionEvent(category, adType, "$uri/min")
    val max = SessionEvent.toSessionEvent(category, adType, "$uri/max")
    return if (min != null && max != null) {
        RangeSearchValue(uri,
            min, filter.min?.let { toDataValue(it) },
            max, filter.max?.let { toDataValue(it) })
    } else {
        null
    }
}

private fun toFlagSearchValue(filter: BooleanSearchFilter, category: String, adType: String, uri: String) =
    if (filter.value) {
        SessionEvent.toSessionEvent(category, adType, uri)?.let { value ->
            FlagSearchValue(uri, value)
        }
    } else {
        null
    }

private fun toMultipleSearchValue(filter: SingleSearchFilter, category: String, adType: String, uri: String) =
    SessionEvent.toSessionEvent(category, adType, uri)?.let { value ->
        MultipleSearchValue(uri, value, listOf(toDataValue(filter.value)))
    }

private fun toMultipleSearchValue(filter: MultipleSearchFilter, category: String, adType: String, uri: String) =
    SessionEvent.toSessionEvent(category, adType, uri)?.let { value ->
        MultipleSearchValue(uri, value, filter.values.map { toDataValue(it) })
    }

/**
 * Only key and label come from the filter; the other DataValue fields are fixed.
 */
private fun toDataValue(value: FilterValue) = DataValue(value.key, "", 0, value.label, 0)

private fun toGeo(search: AdSearch) = search.location.let { location ->
    GeoMapper.fromLocation((location as? ZoneLocation)?.let {
        TownLocation(it.city, it.region, it.town)
    } ?: location)
}

fun AdSearch.toSearchRequestParams(): SearchRequestParams {
    val requestParams = SearchRequestParams.defaultBuilder()
        .setAdTypeCode(adType)
        .setCategories(categories)
        .setSortOrder(SearchRequestParams.SortOrder.from(sortOrder.value))
        .setGeo(toGeo(this))
        .setAppliedFilters(toSearchValues(this, category, adType))
    // Categories are set only when present, so an empty list leaves the builder's default.
    if (categoryValues.isNotEmpty()) {
        requestParams.setCategory(CategorySearchValue.newInstance(*categoryValues.toTypedArray()))
    }
    query?.let {
        requestParams.query(it)
    }
    userId?.let {
        requestParams.setUserId(it)
    }
    
    return requestParams.build()
}

fun SearchRequestParams.convertQueryToLatin1(): SearchRequestParams {
    // Returns this same instance when there is no query, no query value, or when conversion
    // throws. Otherwise it returns a copy whose query is converted.
    val query = query ?: return this

    val value = query.value ?: return this
    return try {
        newBuilder().query(Latin1Converter.convert(value)).build()
    } catch (e: Exception) {
        Logger.d(e)
        this
    }
}
