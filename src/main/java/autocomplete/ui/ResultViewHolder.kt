/*
 * Binds one result row: shows its name in the secondary text and sends taps on the whole row to
 * the click callback.
 */
package autocomplete.ui

import app.binding6.TwoTextBinding
import trackingid.TrackingId

class ResultViewHolder(private val binding: TwoTextBinding) :
    BaseViewHolder(binding.root) {

    fun bind(clickListener: (TrackingId.ResultId) -> Unit, result: TrackingId.ResultId) {
        binding.secondaryText.text = result.name
        binding.root.setOnClickListener { clickListener(result) }
    }
}
