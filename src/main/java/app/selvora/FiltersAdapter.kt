/*
 * Lists the filter rows in a RecyclerView and picks one of four holder kinds by row subclass.
 * DiffUtil runs FilterItemCallback on each submitted list. Its Bundle payloads come back through
 * the three-argument bind, which either passes the bundle to the holder or falls back to a full
 * bind. Counter and icon-only rows call openFilters with no argument, while option and uri rows
 * pass themselves to openSpecificFilter.
 */
package app.selvora

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import ads.labels.FiltersCounterRowItem
import ads.labels.IconOnlyFiltersRowItem
import ads.labels.UriOptionFiltersRowItem
import app.ui.binding5.ChipButtonBinding
import app.ui.binding5.VerticalChipButtonBinding
import it.subito.selvora.impl.FiltersCounter

internal class FiltersAdapter(
    private val openFilters: () -> Any?,
    private val openSpecificFilter: (Any?) -> Any?
) : ListAdapter<FilterRowItem, RecyclerView.ViewHolder>(FilterItemCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below relies on getItemViewType and onCreateViewHolder having made the
        // matching holder kind for this position.
        val filter = getItem(position)
        when (filter) {
            is FilterOptionFiltersRowItem -> (holder as ChipFilterViewHolder).bindFilter(
                filter, openSpecificFilter
            )

            is IconOnlyFiltersRowItem -> (holder as ToggleChipViewHolder).bindToggle(
                filter, openFilters
            )

            is FiltersCounterRowItem -> (holder as CounterViewHolder).bindCounter(
                filter, openFilters
            )

            is UriOptionFiltersRowItem -> (holder as ValueFilterViewHolder).bindValue(
                filter, openSpecificFilter
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read. No payload, or a first payload that is not a Bundle,
        // means a full bind.
        if (payloads.isNotEmpty() && payloads.first() is Bundle) {
            val bundle = payloads.first() as Bundle
            // Bundles with hasNewValues get a full bind, so the branches below only see bundles
            // without it, such as a counter's hasNewCount.
            if (bundle.containsKey("hasNewValues")) {
                onBindViewHolder(holder, position)
                return
            }
            when (val filter = getItem(position)) {
                is FiltersCounterRowItem -> (holder as CounterViewHolder).bindCounterPayload(bundle)

                is FilterOptionFiltersRowItem -> (holder as ChipFilterViewHolder).bindFilterPayload(
                    filter, bundle, openSpecificFilter
                )

                is UriOptionFiltersRowItem -> (holder as ValueFilterViewHolder).bindValuePayload(
                    filter, bundle, openSpecificFilter
                )
            }
        } else onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches in onCreateViewHolder.
        return when (getItem(position)) {
            is IconOnlyFiltersRowItem -> 0
            is FilterOptionFiltersRowItem -> 1
            is FiltersCounterRowItem -> 2
            is UriOptionFiltersRowItem -> 3
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ToggleChipViewHolder(
                    VerticalChipButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }

            1 -> {
                ChipFilterViewHolder(
                    ChipButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }

            2 -> {
                CounterViewHolder(FiltersCounter(parent.context, null))
            }

            else -> {
                ValueFilterViewHolder(
                    ChipButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
        }
    }

}
