/*
 * Binds the icon-only row: the chip's selected state follows isApplied, and a click calls the
 * callback with no argument.
 */
package app.selvora

import androidx.recyclerview.widget.RecyclerView
import ads.labels.IconOnlyFiltersRowItem
import app.ui.binding5.VerticalChipButtonBinding

internal class ToggleChipViewHolder(private val binding: VerticalChipButtonBinding) : RecyclerView.ViewHolder(binding.chipButton) {
    fun bindToggle(filter: IconOnlyFiltersRowItem, clickListener: () -> Any?) = with(binding) {
        chipButton.isSelected = filter.isApplied
        chipButton.setOnClickListener { clickListener() }
    }
}
