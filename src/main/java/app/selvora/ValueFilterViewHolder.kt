/*
 * Binds a uri row the same way as the filter-option chip. Full binding sets the label, the
 * selected state and a click that passes the row, while payload binding updates only what the
 * bundle names.
 */
package app.selvora

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ads.labels.UriOptionFiltersRowItem
import app.ui.binding5.ChipButtonBinding

internal class ValueFilterViewHolder(
    private val binding: ChipButtonBinding
) : RecyclerView.ViewHolder(binding.chipButton) {

    fun bindValue(filter: UriOptionFiltersRowItem, clickListener: (Any?) -> Any?) {
        binding.chipButton.text = filter.label
        binding.chipButton.isSelected = filter.isApplied
        binding.chipButton.setOnClickListener { clickListener(filter) }
    }

    fun bindValuePayload(
        filter: UriOptionFiltersRowItem, bundle: Bundle, clickListener: (Any?) -> Any?
    ) {
        if (bundle.containsKey("isApplied")) {
            // The selected state changes only when the bundle has this key.
            binding.chipButton.isSelected = bundle.getBoolean("isApplied")
        }

        if (bundle.containsKey("hasNewValues")) {
            // A new listener is set so clicks pass this row and not the one captured at the last
            // bind.
            binding.chipButton.setOnClickListener { clickListener(filter) }
        }
    }
}
