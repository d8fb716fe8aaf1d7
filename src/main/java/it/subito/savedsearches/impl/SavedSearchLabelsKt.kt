/*
 * Turns each kind of search filter into a FilterItem pairing the filter's category-specific label
 * with a readable value. A single value is used as is, and multiple values are joined. A range is
 * formatted from whichever bounds exist, and a boolean always reads as "yes". All four branches
 * resolve the label through getFilterName.
 */
package it.subito.savedsearches.impl

import android.content.Context
import ads.labels.lookupLabel
import app.logging.Logs
import search3.AdSearchFilter
import search3.MultipleSearchFilter
import search3.SingleSearchFilter
import search3.RangeSearchFilter
import search3.BooleanSearchFilter

/**
 * The label depends on the category and ad type as well as the filter key, so the same filter can
 * read differently across categories.
 */
internal fun AdSearchFilter.createLabel(
    context: Context,
    categoryId: String,
    adType: String,
): FilterItem = when (this) {
    is SingleSearchFilter -> {
        val (filterName, filterKey) =
            getFilterName(value.displayValue, categoryId, adType, key)
        FilterItem(filterName, filterKey)
    }

    is MultipleSearchFilter -> {
        val (filterName, filterKey) =
            getFilterName(
                value = values.filter { it.displayValue.isNotEmpty() }.joinToString { it.displayValue },
                categoryId = categoryId,
                adType = adType,
                uri = key,
            )
        FilterItem(filterName, filterKey)
    }

    is RangeSearchFilter -> {
        val (filterName, filterKey) =
            getFilterName(
                value = when {
                    // With both bounds set this picks the from-to text, and with only min set the
                    // from text. Otherwise it falls to the to text, which requires max to be set.
                    minFilterValue != null && maxFilterValue != null -> context.getString(
                        R.string.label_range_from_to,
                        minFilterValue.displayValue,
                        maxFilterValue.displayValue,
                        "" // empty last format argument
                    )

                    minFilterValue != null -> context.getString(
                        R.string.label_range_from,
                        minFilterValue.displayValue,
                        "" // empty last format argument
                    )

                    else -> context.getString(
                        R.string.label_range_to,
                        maxFilterValue!!.displayValue,
                        "" // empty last format argument
                    )
                }.trim(),
                categoryId = categoryId,
                adType = adType,
                uri = key,
            )
        FilterItem(filterName, filterKey)
    }

    is BooleanSearchFilter -> {
        // A boolean filter carries no display value of its own, so its value is always the
        // localized "yes" string.
        val (filterName, filterKey) = getFilterName(
            value = context.getString(R.string.label_yes),
            categoryId = categoryId,
            adType = adType,
            uri = key,
        )
        FilterItem(filterName, filterKey)
    }
}

/**
 * Looks up the label of the filter and reports when none is found, as the filter then
 * won't show any label
 */
private fun getFilterName(
    value: String,
    categoryId: String,
    adType: String,
    uri: String
): Pair<String, String> {
    // A missing label becomes an empty string, so a FilterItem is still built rather than the
    // filter being skipped.
    val label = lookupLabel(categoryId, adType, uri)
        ?: ""

    if (label.isEmpty()) {
        Logs.forest.f(IllegalStateException("Filter label not found for category=$categoryId, adtype=$adType, uri=$uri"))
    }

    // The pair is (label, value); callers destructure it as filterName, filterKey, so FilterItem
    // gets the label first and the display value second.
    return label to value
}
