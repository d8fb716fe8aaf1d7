/*
 * Shows a filter-option row as a chip. Full binding sets the label, the selected state and a click
 * that passes the row to the callback, while payload binding changes only the parts the change
 * bundle names.
 */
package app.selvora

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ads.labels.FilterOptionFiltersRowItem
import app.ui.binding5.ChipButtonBinding

internal class ChipFilterViewHolder(private val binding: ChipButtonBinding) :
    RecyclerView.ViewHolder(binding.chipButton) {
    fun bindFilter(filter: FilterOptionFiltersRowItem, clickListener: (Any?) -> Any?) {
        binding.chipButton.text = filter.label
        binding.chipButton.isSelected = filter.isApplied
        binding.chipButton.setOnClickListener { clickListener(filter) }
    }

    fun bindFilterPayload(
        filter: FilterOptionFiltersRowItem, bundle: Bundle, clickListener: (Any?) -> Any?
    ) {

        // The selected state changes only when the bundle has this key, so other payloads keep the
        // state from the last bind.
        if (bundle.containsKey("isApplied")) {
            binding.chipButton.isSelected = bundle.getBoolean("isApplied")
        }

        if (bundle.containsKey("hasNewValues")) {
            // A new listener captures this row, so later clicks pass its current values and not
            // the row from the last bind.
            binding.chipButton.setOnClickListener { clickListener(filter) }
        }
    }
}
