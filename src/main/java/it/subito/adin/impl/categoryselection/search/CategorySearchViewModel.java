/*
 * Binds the category search MVI view model to its state, input and intent types.
 */
package it.subito.adin.impl.categoryselection.search;

import app.mvi.MviViewModel;

public interface CategorySearchViewModel extends MviViewModel<SearchViewState, SearchInput, AdInCategorySuggestionSearchViewIntent> {
}
