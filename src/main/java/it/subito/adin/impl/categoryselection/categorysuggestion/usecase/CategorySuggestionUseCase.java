/*
 * Declares the category suggestion use case, a suspending transform from a search string to either
 * a SuggestionsError or a list of suggestion items.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.usecase;

import app.core.Either;
import app.event.SuspendTransformer;
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem;
import it.subito.adin.impl.networking.suggestions.SuggestionsError;

import java.util.List;

public interface CategorySuggestionUseCase extends SuspendTransformer<String, Either<? extends SuggestionsError, ? extends List<? extends CategorySuggestionListItem>>> {
}
