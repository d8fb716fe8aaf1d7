/*
 * Rows for the suggestion list: a single header, a single footer, and a data-class row wrapping
 * each suggestion.
 */
package app.view

import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem

public sealed class SuggestedCategoryAdapterItem {

  public object HeaderItem : SuggestedCategoryAdapterItem()

  public object FooterItem : SuggestedCategoryAdapterItem()

  public data class Suggestion(val categorySuggestionListItem: CategorySuggestionListItem) : SuggestedCategoryAdapterItem()
}
