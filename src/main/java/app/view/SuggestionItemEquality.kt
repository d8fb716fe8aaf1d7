/*
 * Two rows match when equal: suggestions by their wrapped item, the header and footer by identity.
 */
package app.view

public class SuggestionItemEquality : Function2<SuggestedCategoryAdapterItem, SuggestedCategoryAdapterItem, Boolean> {
  override fun invoke(item1: SuggestedCategoryAdapterItem, item2: SuggestedCategoryAdapterItem): Boolean = item1 == item2
}
