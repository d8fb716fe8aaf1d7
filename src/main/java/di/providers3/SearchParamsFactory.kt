/*
 * Builds an AdSearch state from a flat list of search filters. buildState indexes the filters by
 * uri, then reads the keyword, the title-only flag and the category, and picks a single location
 * form. It then walks the category's field schema and turns range, flag and list fields into
 * search filters. Finally it copies Defaults.defaultConfig with these values; the toggle is
 * evaluated on each call.
 */
package di.providers3

import ad.toggles.NoQueryLabelSearchSuggestionsToggle
import app.category2.CategoryRegistry
import app.filters.CategoryFieldSchema
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import search3.AdSearch
import search3.AdSearchFilter
import search3.BooleanSearchFilter
import search3.Defaults
import search3.FilterValue
import search3.Location2
import search3.MultipleSearchFilter
import search3.NeighborRegions
import search3.Province
import search3.RadiusCenter
import search3.RadiusDistance
import search3.RangeSearchFilter
import search3.Region2
import search3.SingleSearchFilter
import search3.Town2
import search3.UnknownLocation
import searchfilter.SearchFilter
import state.StateBuilder

class SearchParamsFactory(
    private val filtersDeserializer: DefaultService,
    private val noQueryLabelSearchSuggestionsToggle: NoQueryLabelSearchSuggestionsToggle
) : StateBuilder {

    override fun buildState(filters: List<SearchFilter>): AdSearch {
        // Filters with a null uri are dropped, and when two filters share a uri the later one wins
        // because put overwrites the earlier entry.
        val paramsMap: Map<String, SearchFilter> = buildMap {
            for (f in filters) {
                val uri = f.uri
                if (uri != null) {
                    put(uri, f)
                }
            }
        }

        val keyword = paramsMap["/query/search_text"]
            ?.let { it.getFirstSubtitle() }

        // The nullable toBoolean gives true only for the text "true" in any letter case, so a
        // missing or other value yields false.
        val titleSearch = paramsMap.getTextForUri("/query/subject_only").toBoolean()

        val categoryId = paramsMap.getTextForUri("/category") ?: Defaults.defaultStrategy.id
        // The category-only result is set only when the toggle is on and there is no keyword; a
        // keyword of "" counts as missing here.
        val categoryOnly = noQueryLabelSearchSuggestionsToggle.evaluate() && keyword.isNullOrEmpty()

        // The zone is kept only when its title is non-empty, and it is appended after all
        // schema-driven filters.
        val geoZone: SingleSearchFilter? = paramsMap["/geo/zone"]?.let { f ->
            f.getFirstTitle().takeIf { it.isNotEmpty() }?.let { title ->
                f.uri?.let { uri ->
                    SingleSearchFilter(uri, FilterValue(title, f.getFirstSubtitle(), "z"))
                }
            }
        }

        // Radius search takes precedence over region, city and town
        val location: Location2
        // All three radius keys must be present for this branch; if only some are present, control
        // falls to the region/city/town check and may end at UnknownLocation.
        if (paramsMap.containsKey("/radius/latitude") &&
            paramsMap.containsKey("/radius/longitude") &&
            paramsMap.containsKey("/radius/distance")) {
            val lat = paramsMap["/radius/latitude"]?.let { it.getFirstTitle().toFloatOrNull() }
            val lng = paramsMap["/radius/longitude"]?.let { it.getFirstTitle().toFloatOrNull() }
            val dist = paramsMap["/radius/distance"]?.let { it.getFirstTitle().toIntOrNull() }
            // If any one value fails to parse, the result is UnknownLocation(0) with no fallback
            // to the geo keys; for example a distance of "5.5" fails toIntOrNull.
            location = if (lat != null && lng != null && dist != null) {
                Location2.LocationFactory.create(
                    radiusDistance = RadiusDistance(
                        radiusCenter = RadiusCenter(lat, lng, "", "", "", "", ""),
                        metersDistance = dist,
                        description = ""
                    )
                )
            } else UnknownLocation(0)
        } else if (paramsMap.containsKey("/geo/region") ||
            paramsMap.containsKey("/geo/city") ||
            paramsMap.containsKey("/geo/town")) {

            // Region search (neighbouring): a region id with several comma-separated parts
            val regionNeighbor = paramsMap["/geo/region"]?.let { f ->
                val name = f.getFirstSubtitle()
                val link = f.getFirstLink()
                val original = link?.neighbors ?: ""
                val fv = link?.value ?: ""
                val fn = link?.friendlyName ?: ""
                val id = f.getFirstTitle()
                // Example: title "12,13" splits into ["12","13"], giving NeighborRegions whose id
                // is the link's neighbors or else "12,13", wrapping Region2 with id "12". A single
                // id "12" gives null here, so the next branch handles it.
                val parts = if (id.isEmpty()) null else id.split(",")
                if (parts != null && parts.size > 1) {
                    NeighborRegions(original.ifEmpty { id }, name, fn, Region2(parts[0], fv, fn, original))
                } else null
            }
            if (regionNeighbor != null) {
                location = Location2.LocationFactory.create(neighborRegions = regionNeighbor)
            } else {
                // Without a neighbour match, region, province and town are built independently,
                // each being null when its title is empty, and the factory receives whichever
                // exist.
                val cityPart = paramsMap["/geo/city"]?.let { f ->
                    val subtitle = f.getFirstSubtitle()
                    val link = f.getFirstLink()
                    val fn = link?.friendlyName ?: ""
                    val sn = link?.shortName ?: ""
                    val pr = f.getFirstTitle().takeIf { it.isNotEmpty() }
                    pr?.let { Province(it, subtitle, fn, sn) }
                }
                val regionPart = paramsMap["/geo/region"]?.let { f ->
                    val link = f.getFirstLink()
                    val fn = link?.friendlyName ?: ""
                    val nb = link?.neighbors
                    val fv = link?.value ?: ""
                    val id = f.getFirstTitle().takeIf { it.isNotEmpty() }
                    // Only the first comma-separated part becomes the region id, so "12,13" yields
                    // "12".
                    id?.let { Region2(it.split(",")[0], fv, fn, nb) }
                }
                val townPart = paramsMap["/geo/town"]?.let { f ->
                    val subtitle = f.getFirstSubtitle()
                    val link = f.getFirstLink()
                    val fn = link?.friendlyName ?: ""
                    val hz = link?.hasZone ?: false
                    val id = f.getFirstTitle().takeIf { it.isNotEmpty() }
                    id?.let { Town2(it, subtitle, fn, hz) }
                }
                location = Location2.LocationFactory.create(
                    region = regionPart,
                    province = cityPart,
                    town = townPart
                )
            }
        } else {
            location = UnknownLocation(0)
        }

        // The ad type comes from the /type filter, else from the registered category's type, else
        // "s".
        val adType = paramsMap.getTextForUri("/type")
            ?: (CategoryRegistry.findCategoryById(categoryId)?.type)
            ?: "s"

        // Dynamic filters
        val categoryFilters = filtersDeserializer.let {
            // The schema is looked up by category id and ad type; a null result produces no
            // dynamic filters, leaving only the zone.
            CategoryFieldSchema.getFields(categoryId, adType)
        }

        val filterList = buildList<AdSearchFilter> {
            categoryFilters?.forEach { section ->
                section.filters.forEach { filter ->
                    val param: AdSearchFilter? = when (filter) {
                        is RangeFilter -> {
                            val minUri = filter.minimum.uri
                            val minQuery = filter.minimum.queryString
                            // A bound counts only when its uri is present, so a range filter is
                            // emitted when either bound exists, with the absent bound left null;
                            // for example only a minimum of 1000 gives RangeSearchFilter(label,
                            // 1000, null).
                            val minIn = paramsMap.containsKey(minUri)
                            val minVal = paramsMap[minUri]?.takeIf { minIn }?.let {
                                FilterValue(it.getFirstTitle(), it.getFirstSubtitle(), minQuery)
                            }
                            val maxUri = filter.maximum.uri
                            val maxQuery = filter.maximum.queryString
                            val maxIn = paramsMap.containsKey(maxUri)
                            val maxVal = paramsMap[maxUri]?.takeIf { maxIn }?.let {
                                FilterValue(it.getFirstTitle(), it.getFirstSubtitle(), maxQuery)
                            }
                            if (minIn || maxIn) {
                                RangeSearchFilter(filter.label, minVal, maxVal)
                            } else null
                        }
                        is FlagFilter -> {
                            val label = filter.label
                            val query = filter.queryString
                            // Flag fields are looked up by label rather than uri, and a filter is
                            // emitted only when the title parses as true.
                            paramsMap[label]?.let { if (it.getFirstTitle().toBoolean()) BooleanSearchFilter(label, true, query) else null }
                        }
                        is ListFilter -> {
                            val label = filter.label
                            val query = filter.queryString
                            if (filter.allowMultipleSelection) {
                                // A present label always yields a MultipleSearchFilter, even with
                                // an empty value list when no pair has both key and label.
                                if (paramsMap.containsKey(label)) {
                                    val vs = buildList<FilterValue> {
                                        paramsMap[label]?.values?.forEach { pair ->
                                            val k = pair.key
                                            val v = pair.label
                                            if (k != null && v != null) {
                                                add(FilterValue(k, v, query))
                                            }
                                        }
                                    }
                                    MultipleSearchFilter(label, vs)
                                } else null
                            } else {
                                if (paramsMap.containsKey(label)) {
                                    // Single selection looks only at the first value; it is
                                    // dropped if that value lacks a key or label, and the takeIf
                                    // guarantees both are non-null before the !! calls.
                                    val first = paramsMap[label]?.values?.let { it.firstOrNull() }
                                    first?.takeIf { it.key != null && it.label != null }?.let {
                                        val v = FilterValue(it.key!!, it.label!!, query)
                                        SingleSearchFilter(label, v)
                                    }
                                } else null
                            }
                        }
                    }
                    // Skipping nulls keeps the output order equal to the schema's section and
                    // field order.
                    param?.let { add(it) }
                }
            }
            // geo zone
            geoZone?.let { add(it) }
        }

        // Only the listed fields are replaced; every other setting keeps its value from the
        // default config.
        return Defaults.defaultConfig.copy(
            adType = adType,
            categories = listOf(categoryId),
            searchFilters = filterList,
            keyword = keyword,
            isTitleSearch = titleSearch,
            isCategoryOnlyResult = categoryOnly,
            location = location
        )
    }
}
