/*
 * Binds the MVI view-model contract to the category suggestion state, action and intent types.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion;

import app.mvi.MviViewModel;

public interface CategorySuggestionView
        extends
        MviViewModel<AdInCategorySuggestionViewState, CategorySuggestionAction, AdInCategorySuggestionViewIntent> {
}
