/*
 * Fetches category suggestions for a query through SuggestionsApi, maps any network error to one
 * of three SuggestionsError singletons, and turns a null suggestion list into an empty one.
 */
package it.subito.adin.impl.networking.suggestions

import app.core.Either
import network.HttpError
import app.network.isNetworkFailure
internal class CategorySuggestionDataSourceImpl(
    private val service: SuggestionsApi
) : CategorySuggestionDataSource {
    override suspend fun retrieveCategorySuggestions(
        query: String
    ): Either<SuggestionsError, List<CategorySuggestionData>> =
        service.fetchCategorySuggestions(query).mapLeft { networkError ->
            when {
                // The network-failure check runs first, so it takes precedence over the HttpError
                // check.
                networkError.isNetworkFailure() -> SuggestionsError.SuggestionsNetworkError.INSTANCE
                networkError is HttpError -> SuggestionsError.SuggestionsUnknownHttpError.INSTANCE
                else -> SuggestionsError.SuggestionsUnknownError.INSTANCE
            }
        }.map { data ->
            data.suggestions ?: emptyList()
        }
}
