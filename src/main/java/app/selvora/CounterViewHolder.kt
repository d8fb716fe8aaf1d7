/*
 * Binds the counter row. Full binding sets the count, the selected state and a click that calls
 * the callback with no argument, while payload binding only refreshes the count.
 */
package app.selvora

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ads.labels.FiltersCounterRowItem
import it.subito.selvora.impl.FiltersCounter

class CounterViewHolder(private val filtersCounterView: FiltersCounter) : RecyclerView.ViewHolder(filtersCounterView.binding.root) {
    fun bindCounter(filter: FiltersCounterRowItem, clickListener: () -> Any?) = with(filtersCounterView) {
        updateCount(filter.filterCount)
        binding.root.isSelected = filter.isApplied

        binding.root.setOnClickListener { clickListener() }
    }

    fun bindCounterPayload(bundle: Bundle) {
        if (bundle.containsKey("hasNewCount")) {
            // The key holds the new count itself, not a flag: a change from 2 to 3 arrives as
            // hasNewCount=3.
            filtersCounterView.updateCount(bundle.getInt("hasNewCount"))
        }
    }

}
