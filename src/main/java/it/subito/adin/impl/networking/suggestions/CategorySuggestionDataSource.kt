package it.subito.adin.impl.networking.suggestions

import app.core.Either

/**
 * Callers see only SuggestionsError on failure, never the underlying NetworkError.
 */
interface CategorySuggestionDataSource {
    /**
     * Retrieve category suggestions based on a search string.
     *
     * @param query The text input used for suggestion lookup.
     * @return Either a list of [CategorySuggestionData] on success,
     *         or a [SuggestionsError] on failure.
     */
    suspend fun retrieveCategorySuggestions(
        query: String
    ): Either<SuggestionsError, List<CategorySuggestionData>>
}
