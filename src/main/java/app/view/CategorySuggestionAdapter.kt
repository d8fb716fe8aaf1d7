/*
 * Lists category suggestions in a RecyclerView alongside a header row and a footer row.
 * getItemViewType maps each item to a number (suggestion 1, header 2, footer 3), and
 * onCreateViewHolder inflates the matching binding for that number, so both tables must change
 * together. Only suggestion rows are bound with data, and clicking one passes its
 * CategorySuggestionListItem to the callback given at construction.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import renbeto.binding.PlainTextBinding
import renbeto.binding.TextOnlyBinding
import renbeto.binding.TwoTextBinding
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemListAdapter
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem

class CategorySuggestionAdapter(
    private val onSuggestionClick: (CategorySuggestionListItem) -> Unit
) : ItemListAdapter<SuggestedCategoryAdapterItem, RecyclerView.ViewHolder>() {

  /**
   * A single comparator instance is returned on every call; it treats two rows as the same when
   * they are equal.
   */
  private val itemComparator = SuggestionItemEquality()

  override fun getItemComparator(): (SuggestedCategoryAdapterItem, SuggestedCategoryAdapterItem) -> Boolean = itemComparator

  override fun getItemViewType(position: Int) =
      when (items[position]) {

        is SuggestedCategoryAdapterItem.Suggestion -> 1
        SuggestedCategoryAdapterItem.HeaderItem -> 2
        SuggestedCategoryAdapterItem.FooterItem -> 3
      }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is SuggestionViewHolder) {
      // The separator and loading holders carry no data, so they are skipped here. The cast holds
      // because only view type 1 creates a SuggestionViewHolder.
      holder.bind((items[position] as SuggestedCategoryAdapterItem.Suggestion).categorySuggestionListItem)
    }
  }

  /**
   * Any view type other than 1, 2 or 3 throws IllegalArgumentException.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      when (viewType) {
        1 -> SuggestionViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent))
        2 -> SeparatorViewHolder(TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent).rootTextView)
        3 -> LoadingViewHolder(PlainTextBinding.inflate(LayoutInflater.from(parent.context), parent).rootTextView)
        else -> throw IllegalArgumentException("viewType not supported on onCreateViewHolder: $viewType")
      }

  class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

  /**
   * Declared inner so it can reach the adapter's onSuggestionClick callback.
   */
  inner class SuggestionViewHolder(private val binding: TwoTextBinding) :
      RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(categorySuggestionData: CategorySuggestionListItem) {
      // The listener is reset on each bind, so a recycled row reports the item it currently shows.
      binding.rootLayout.setOnClickListener { onSuggestionClick(categorySuggestionData) }
      binding.titleInput.text = categorySuggestionData.title
      binding.subtitleInput.text = categorySuggestionData.breadcrumb
    }
  }
}
