package it.subito.townbottomsheet.impl

import app.binding3.TwoTextViewBinding
import app.ui3.applyFontToSubTexts
import autocomplete.model.AutocompleteTownItem
import autocomplete.model.AutocompleteTownItem.SearchAutocompleteTown

class TownViewHolder2(
    private val binding: TwoTextViewBinding,
) : TownViewHolder(binding.root) {

    /**
     * Any model that is not a search town leaves the holder untouched.
     */
    fun bindModel(callbackAdapter: ((AutocompleteTownItem) -> Unit)?, autocompleteModel: AutocompleteTownItem) {
        (autocompleteModel as? SearchAutocompleteTown)?.let {
            // The search key is highlighted wherever it occurs in the town, ignoring case, so
            // "Roma" against "roma" is highlighted and "Roma" against "Ro" highlights "Ro".
            binding.subtitleView.text = if (it.town.contains(it.searchKey, true)) {
                it.town.applyFontToSubTexts(
                    binding.root.context,
                    arrayOf(it.searchKey),
                    ignoreCase = true
                )
            } else {
                it.town
            }
            binding.titleView.text = it.province
            binding.root.setOnClickListener(
                TownClickListener(callbackAdapter, autocompleteModel)
            )
        }
    }
}
