/*
 * Builds one sentence describing a search from resource strings: title, keyword, category,
 * location and filter count. It then bolds the keyword, category, zone and town inside that
 * sentence. The preposition before the location depends on which location holder interfaces the
 * location implements. A location that is both a zone and a town gets its own combined string
 * instead of the rendered location text. Null or blank pieces are dropped before the pieces are
 * joined with single spaces.
 */
package it.subito.search.impl

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.category2.CategoryNames
import app.items.SearchHighlighter
import resources.ResourcesProvider
import search3.AdSearch
import search3.Defaults
import search3.LocationFormatter
import search3.ProvinceProvider
import search3.RegionHolder
import search3.TownHolder
import search3.ZoneHolder

/**
 * This component implements the layer that handles [Spanned] format of a suggestion
 */
class SpannedSuggestionFormatter(
    private val resourcesProvider: ResourcesProvider,
    private val getFormattedLocationUseCase: LocationFormatter
) :
    SearchHighlighter {

    override fun highlightFilter(adSearch: AdSearch): SpannableString {
        val location = adSearch.location
        val keyword = adSearch.keyword
        // Without a first category, the default strategy's id is used for the name lookup. An
        // unknown id gives an empty name, which is dropped later.
        val categoryId = adSearch.firstCategory ?: Defaults.defaultStrategy.id
        val category = CategoryNames.getCategoryName(categoryId) ?: ""
        val formatPlainLocation = getFormattedLocationUseCase.render(location)
        // For a zone location, one is subtracted from the filter count, so three search filters
        // show as two.
        val filterCount = if (location is ZoneHolder) {
            adSearch.searchFilters.size - 1
        } else {
            adSearch.searchFilters.size
        }

        val suggestion =
            buildList<String?> {
                this += resourcesProvider.getString(R.string.search_title)
                this += keyword
                this += resourcesProvider.getString(R.string.location_in)
                this += category
                // locationPreposition holds when the location is none of town, province or region.
                // regionPreposition holds when it is a region but neither a town nor a province.
                // Either of these, or a zone that is also a town, selects location_in; anything
                // else gets location_inNotQuoted.
                val locationPreposition = location !is TownHolder && location !is ProvinceProvider && location !is RegionHolder
                val regionPreposition = location !is TownHolder && location !is ProvinceProvider && location is RegionHolder
                val hasRegionPreposition = locationPreposition || regionPreposition
                val hasZoneTown = location is ZoneHolder && location is TownHolder
                val preposition =
                    if (hasRegionPreposition || hasZoneTown)
                        resourcesProvider.getString(R.string.location_in)
                    else
                        resourcesProvider.getString(R.string.location_inNotQuoted)
                this += preposition
                this += if (hasZoneTown) {
                    resourcesProvider.getFormattedString(
                        R.string.ZoneTown,
                        (location as ZoneHolder).zone.displayValue,
                        (location as TownHolder).town.displayValue
                    )
                } else {
                    "$formatPlainLocation."
                }
                // The filters plural is added only when at least one filter remains after the zone
                // adjustment.
                if (filterCount >= 1) {
                    this += resourcesProvider.getQuantityString(
                        R.plurals.label_filters,
                        filterCount,
                        filterCount
                    )
                }
            }
        // Blank pieces, such as an empty category name, are removed before joining, so no double
        // spaces appear.
        return SpannableString(suggestion.filterNot { it.isNullOrBlank() }
            .joinToString(" ")).apply {
            val highLightParts = mutableListOf<CharSequence?>().apply {
                add(keyword)
                add(category)
                (location as? ZoneHolder)?.let {
                    it.zone?.displayValue
                }?.also {
                    add(it)
                }
                (location as? TownHolder)?.let {
                    it.town?.displayValue
                }?.also {
                    add(it)
                }
            }.filterNotNull()
            // Only the first occurrence of each part is bolded, and a part that is not found in
            // the text is skipped.
            highLightParts.forEach { position ->
                val indexOf = indexOf(position.toString())
                if (indexOf >= 0) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        indexOf,
                        indexOf + position.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
