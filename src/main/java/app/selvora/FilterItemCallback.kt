/*
 * Tells DiffUtil how filter rows match and what changed between two versions of a row. Small
 * changes are packed into Bundle payloads, which the adapter reads to choose between a partial
 * rebind and a full one.
 */
package app.selvora

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import ads.labels.FiltersCounterRowItem
import ads.labels.IconOnlyFiltersRowItem
import ads.labels.UriOptionFiltersRowItem

internal class FilterItemCallback : DiffUtil.ItemCallback<FilterRowItem>() {
    override fun areItemsTheSame(oldItem: FilterRowItem, newItem: FilterRowItem): Boolean {
        // Rows of different subclasses never match. Icon-only and counter rows always match their
        // own kind, so each is handled as one fixed row.
        return when {
            oldItem is FilterOptionFiltersRowItem && newItem is FilterOptionFiltersRowItem -> {
                oldItem.filterName == newItem.filterName
            }

            oldItem is IconOnlyFiltersRowItem && newItem is IconOnlyFiltersRowItem -> {
                true
            }

            oldItem is FiltersCounterRowItem && newItem is FiltersCounterRowItem -> {
                true
            }

            oldItem is UriOptionFiltersRowItem && newItem is UriOptionFiltersRowItem -> {
                oldItem.uri == newItem.uri
            }

            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: FilterRowItem, newItem: FilterRowItem): Boolean {
        // Relies on the rows' equals.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FilterRowItem, newItem: FilterRowItem): Any? {
        if ((oldItem is FilterOptionFiltersRowItem && newItem is FilterOptionFiltersRowItem)) {
            // An applied filter whose values changed only needs a new click binding, so the bundle
            // carries hasNewValues alone.
            if (oldItem.isApplied && newItem.isApplied && oldItem.values != newItem.values) return bundleOf(
                "hasNewValues" to true
            )
        }

        // This holds for every row type, counters too, so a counter whose applied state flips gets
        // this bundle and not a count payload. For example, false to true gives hasNewValues=true
        // and isApplied=true.
        if (oldItem.isApplied != newItem.isApplied) return bundleOf(
            "hasNewValues" to true, "isApplied" to newItem.isApplied
        )


        if (oldItem is FiltersCounterRowItem && newItem is FiltersCounterRowItem) {
            if (oldItem.filterCount != newItem.filterCount) return bundleOf(
                "hasNewCount" to newItem.filterCount
            )
        }

        // Nothing handled here changed. DiffUtil's default returns null, and the adapter then does
        // a full bind.
        return super.getChangePayload(oldItem, newItem)
    }
}
