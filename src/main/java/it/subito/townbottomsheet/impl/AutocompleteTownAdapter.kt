/*
 * Shows autocomplete town items in two row layouts: search results in a two-text row and saved
 * towns in an image-and-text row. getItemViewType turns each item's subtype into an
 * AutocompleteViewType value, onCreateViewHolder turns that value back into a layout, and
 * onBindViewHolder picks the binding by holder class. The click callbacks are read only at bind
 * time, so changing them affects rows bound afterwards.
 */
package it.subito.townbottomsheet.impl

import recycler.ItemListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding3.ImageTextBinding
import app.binding3.TwoTextViewBinding
import autocomplete.model.AutocompleteTownItem
import autocomplete.model.AutocompleteTownItem.SavedAutocompleteTown
import autocomplete.model.AutocompleteTownItem.SearchAutocompleteTown

class AutocompleteTownAdapter : ItemListAdapter<AutocompleteTownItem, TownViewHolder>() {

    /**
     * Given to both holder kinds as the row click callback; a null value is passed on unchanged.
     */
    private var onTownClick: ((AutocompleteTownItem) -> Unit)? = null
    /**
     * Given only to SavedTownViewHolder, which sets it on the image view.
     */
    private var onSavedTownClick: ((AutocompleteTownItem) -> Unit)? = null

    private val itemComparator = ModelEqualityComparator()

    override fun getItemComparator(): (AutocompleteTownItem, AutocompleteTownItem) -> Boolean = itemComparator

    fun setSavedTownClickListener(callbackHandler: ((AutocompleteTownItem) -> Unit)?) {
        this.onSavedTownClick = callbackHandler
    }

    fun setTownClickListener(position: Function1<AutocompleteTownItem, Unit>?) {
        this.onTownClick = position
    }

    override fun getItemViewType(position: Int): Int {
        // Any other AutocompleteTownItem subtype throws, so a new subtype needs a case here and in
        // onCreateViewHolder.
        return when (items[position]) {
            is SearchAutocompleteTown -> AutocompleteViewType.AUTOCOMPLETE_TOWN_VIEW_TYPE.value
            is SavedAutocompleteTown -> AutocompleteViewType.AUTOCOMPLETE_SAVED_TOWN_VIEW_TYPE.value
            else -> throw IllegalStateException("No viewtype recognized")
        }
    }

    override fun onBindViewHolder(holder: TownViewHolder, position: Int) {
        when (holder) {
            is TownViewHolder2 -> {
                holder.bindModel(onTownClick, items[position])
            }
            is SavedTownViewHolder -> {
                holder.bindModel(items[position], onTownClick, onSavedTownClick)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TownViewHolder {
        // Reverses getItemViewType: viewType 1 resolves to AUTOCOMPLETE_SAVED_TOWN_VIEW_TYPE and
        // inflates ImageTextBinding; a value matching no entry throws.
        val asViewType = AutocompleteViewType.entries.find { it.value == viewType }
            ?: throw IllegalStateException("No AutocompleteViewType with value $viewType")

        return when (asViewType) {
            AutocompleteViewType.AUTOCOMPLETE_TOWN_VIEW_TYPE -> {
                val binding = TwoTextViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                TownViewHolder2(binding)
            }

            AutocompleteViewType.AUTOCOMPLETE_SAVED_TOWN_VIEW_TYPE -> {
                val binding = ImageTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                SavedTownViewHolder(binding)
            }
        }
    }
}
