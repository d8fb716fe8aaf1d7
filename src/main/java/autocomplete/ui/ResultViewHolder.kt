package autocomplete.ui

import app.binding6.TwoTextBinding
import app.selvora.SwitchClickListener
import trackingid.TrackingId
import validation.AutocompleteLambda

class ResultViewHolder(private val binding: TwoTextBinding) :
    BaseViewHolder(binding.root) {

    fun bind(clickListener: AutocompleteLambda, result: TrackingId.ResultId) {
        binding.secondaryText.text = result.name
        // The listener is replaced on each bind, so a recycled row reports its current result.
        binding.root.setOnClickListener(SwitchClickListener(1, result, clickListener))
    }
}
