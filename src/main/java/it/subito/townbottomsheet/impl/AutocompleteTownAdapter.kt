package it.subito.townbottomsheet.impl

import adapter.ItemListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding3.ImageTextBinding
import app.binding3.TwoTextViewBinding
import app.ui.chip.CallbackAdapter
import autocomplete.model.AutocompleteModel
import autocomplete.model.AutocompleteModel.SavedAutocompleteTown
import autocomplete.model.AutocompleteModel.SearchAutocompleteTown
import it.subito.zalroren.impl.adname.DialogResultHandler

class AutocompleteTownAdapter : ItemListAdapter<AutocompleteModel, TownViewHolder>() {

    private var onTownClick: CallbackAdapter? = null
    private var onSavedTownClick: DialogResultHandler? = null

    override val itemComparator = ModelEqualityComparator()

    fun setSavedTownClickListener(callbackHandler: DialogResultHandler?) {
        this.onSavedTownClick = callbackHandler
    }

    fun setTownClickListener(position: Function1<AutocompleteModel, Unit>?) {
        // Only a CallbackAdapter or null is accepted. Any other function fails this cast.
        this.onTownClick = position as CallbackAdapter?
    }

    override fun getItemViewType(position: Int): Int {
        // Only the two town subtypes are supported, and any other model throws. The values must
        // match those resolved in onCreateViewHolder.
        return when (items[position]) {
            is SearchAutocompleteTown -> AutocompleteViewType.AUTOCOMPLETE_TOWN_VIEW_TYPE.value
            is SavedAutocompleteTown -> AutocompleteViewType.AUTOCOMPLETE_SAVED_TOWN_VIEW_TYPE.value
            else -> throw IllegalStateException("No viewtype recognized")
        }
    }

    override fun onBindViewHolder(holder: TownViewHolder, position: Int) {
        // used as an expression so that the when stays exhaustive
        when (holder) {
            is TownViewHolder2 -> {
                holder.bindModel(onTownClick, items[position])
            }
            is SavedTownViewHolder -> {
                // Saved rows get both handlers: onTownClick for the row and onSavedTownClick for
                // the image.
                holder.bindModel(items[position], onTownClick, onSavedTownClick)
            }
        }::class
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TownViewHolder {
        // The int from getItemViewType is mapped back to its enum entry, and an unknown value
        // throws.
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
