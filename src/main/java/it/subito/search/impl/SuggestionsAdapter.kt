/*
 * Shows autocomplete items in a RecyclerView using two row kinds. Last-search entries use the
 * empty-state layout, and every other item uses the suggestion row layout. getItemViewType picks 1
 * or 0 from the item's value, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then passes the item, its position and the listener to the holder's bindItem.
 * Taps on rows and action buttons report back through the shared SuggestionListener.
 */
package it.subito.search.impl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.EmptyStateBinding
import app.search.ui.ListItemBinding
import app.ui3.hide
import app.ui3.setBoldSubTexts
import app.ui3.setVisibleOrGone
import app.ui3.show

internal class SuggestionsAdapter<T>(
    private var items: List<AutocompleteItem<T>>,
    private var listener: SuggestionListener<T>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This common base lets onBindViewHolder bind either row kind through a single cast.
     */
    abstract class SuggestionViewHolder<T>(
        itemView: ConstraintLayout,
    ) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun bindItem(
            position: Int,
            autocompleteItem: AutocompleteItem<T>,
            listener: SuggestionListener<T>?,
        )
    }

    class SuggestionRowViewHolder<T>(private val binding: ListItemBinding) :
        SuggestionViewHolder<T>(binding.rootLayout) {
        override fun bindItem(
            position: Int,
            autocompleteItem: AutocompleteItem<T>,
            listener: SuggestionListener<T>?,
        ) {
            binding.titleText.setBoldSubTexts(
                autocompleteItem.query,
                *autocompleteItem.boldHighlights.toTypedArray(),
            )
            binding.titleText.maxLines = 2
            // A Tiresias suggestion whose search is category-only hides the subtitle and shows the
            // magnifier icon.
            val displayOnlyCategorySuggestions = ((autocompleteItem.value is SearchSuggestion.Tiresias) &&
                (autocompleteItem.value as SearchSuggestion.Tiresias).adSearch.isCategoryOnlyResult)
            with(binding.subtitleText) {
                if (displayOnlyCategorySuggestions) {
                    hide(animated = false)
                } else {
                    show(animated = false)
                    text = autocompleteItem.hint
                }
            }
            // History items get the recent icon whatever their suggestion type.
            binding.imageView.setImageResource(
                if (autocompleteItem.isFromHistory) {
                    R.drawable.ic_recent_24
                } else {
                    if (displayOnlyCategorySuggestions)
                        R.drawable.ic_search_magnifiying_black_24
                    else
                        R.drawable.ic_arrow_nw_search
                }
            )

            // The action button is shown only for highlighted items and selects the item directly.
            // A tap on the row itself goes through SearchChipClickListener, which also gets the
            // position.
            binding.actionButton.setVisibleOrGone(
                autocompleteItem.isHighlighted,
                animated = false,
            )
            binding.actionButton.setOnClickListener { listener?.onSuggestionSelected(autocompleteItem) }
            itemView.setOnClickListener(SearchChipClickListener(position, autocompleteItem, listener))
        }
    }

    /**
     * Binds last-search items. The query line is hidden when the query is blank, and the hint
     * becomes the title. Taps on the row and on the action button go to separate listeners, and
     * both get the position.
     */
    class AutocompleteItemViewHolder<T>(private val binding: EmptyStateBinding) : SuggestionViewHolder<T>(binding.rootLayout) {
        override fun bindItem(
            position: Int,
            autocompleteItem: AutocompleteItem<T>,
            listener: SuggestionListener<T>?
        ) {
            binding.descriptionText.text = autocompleteItem.query
            binding.descriptionText.setVisibleOrGone(!autocompleteItem.query.isNullOrBlank(), animated = false)
            binding.titleText.text = autocompleteItem.hint
            binding.root.setOnClickListener(SearchFilterClickListener(position, autocompleteItem, listener))
            binding.actionButton.setOnClickListener(SearchSortClickListener(position, autocompleteItem, listener))
        }
    }

    override fun getItemCount(): Int = items.size

    interface SuggestionListener<T> {
        fun onSuggestionSelected(item: AutocompleteItem<T>)
        fun onSuggestionFillRequested(item: AutocompleteItem<T>, position: Int)
    }

    /**
     * Ids come from item hash codes, and setHasStableIds in init tells RecyclerView to rely on
     * them when matching rows.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    /**
     * 1 marks last-search items for the empty-state layout, and 0 covers every other suggestion.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].value is SearchSuggestion.LastSearch) {
            1
        } else {
            0
        }
    }

    /**
     * The unchecked cast holds because onCreateViewHolder only builds SuggestionViewHolder
     * subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestionViewHolder<T>).bindItem(position, items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> AutocompleteItemViewHolder<T>(EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> SuggestionRowViewHolder<T>(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * This runs in init because setHasStableIds throws once the adapter has observers, so it must
     * come before the adapter is attached.
     */
    init {
        setHasStableIds(true)
    }
}
