package it.subito.townbottomsheet.impl

import app.ad.SafetyTipsClickListener
import app.binding3.ImageTextBinding
import app.ui.chip.CallbackAdapter
import autocomplete.model.AutocompleteModel
import autocomplete.model.AutocompleteModel.SavedAutocompleteTown
import it.subito.zalroren.impl.adname.DialogResultHandler

class SavedTownViewHolder(
    private val binding: ImageTextBinding,
) : TownViewHolder(binding.root) {

    fun bindModel(
        autocompleteModel: AutocompleteModel,
        callbackAdapter: CallbackAdapter?,
        dialogShowListener: DialogResultHandler?,
    ) {
        with(binding) {
            // Any model that is not a saved town leaves the row as it was.
            val model = (autocompleteModel as? SavedAutocompleteTown) ?: return
            // The town goes in the subtitle and the province in the title.
            subtitleView.text = model.town
            titleView.text = model.province
            // Both listeners receive the original model.
            root.setOnClickListener(TownClickListener(callbackAdapter, autocompleteModel))
            imageView.setOnClickListener(
                SafetyTipsClickListener(
                    1,
                    dialogShowListener,
                    autocompleteModel
                )
            )
        }
    }
}
