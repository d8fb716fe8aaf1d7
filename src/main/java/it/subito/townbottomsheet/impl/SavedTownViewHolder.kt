/*
 * Binds a saved-town row: the town goes in the subtitle and the province in the title. A row click
 * goes to the general town callback and an image click goes to the saved-town callback.
 */
package it.subito.townbottomsheet.impl

import app.binding3.ImageTextBinding
import autocomplete.model.AutocompleteTownItem
import autocomplete.model.AutocompleteTownItem.SavedAutocompleteTown

class SavedTownViewHolder(
    private val binding: ImageTextBinding,
) : TownViewHolder(binding.root) {

    fun bindModel(
        autocompleteModel: AutocompleteTownItem,
        callbackAdapter: ((AutocompleteTownItem) -> Unit)?,
        dialogShowListener: ((AutocompleteTownItem) -> Unit)?,
    ) {
        with(binding) {
            // A non-saved item returns before any view is touched, so a recycled row keeps its
            // previous text and listeners.
            val model = (autocompleteModel as? SavedAutocompleteTown) ?: return
            subtitleView.text = model.town
            titleView.text = model.province
            root.setOnClickListener(TownClickListener(callbackAdapter, autocompleteModel))
            imageView.setOnClickListener(TownClickListener(dialogShowListener, autocompleteModel))
        }
    }
}
