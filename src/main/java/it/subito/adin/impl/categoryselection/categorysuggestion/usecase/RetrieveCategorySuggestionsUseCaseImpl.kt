/*
 * Turns a search query into a sorted list of category suggestions. Queries shorter than three
 * characters are rejected before any network call, and data-source errors are passed through
 * unchanged. On success, a view event is tracked with a freshly reset label. Each raw suggestion
 * is then resolved against the category repository, and the results are ordered by descending
 * score.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.usecase

import adin.category.mapping.CategoryRepository
import app.core.Either
import app.provider.ResettableLabel
import app.tracking.event.Tracker2
import app.tracking.events.ViewCategorySuggestion
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionListItem
import it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSource
import it.subito.adin.impl.networking.suggestions.SuggestionsError

internal class RetrieveCategorySuggestionsUseCaseImpl(
    private val categorySuggestionDataSource: CategorySuggestionDataSource,
    private val adInCategoryRepository: CategoryRepository,
    private val tracker: Tracker2,
    private val trackerSuggestionIdGenerator: ResettableLabel
) : CategorySuggestionUseCase {

    override suspend fun process(query: String): Either<SuggestionsError, List<CategorySuggestionListItem>> {
        // Queries of zero to two characters, such as "ab", return MinimumCharactersError without
        // calling the data source.
        if (query.length < 3) return Either.Left(SuggestionsError.MinimumCharactersError.INSTANCE)
        return when (val result = categorySuggestionDataSource.retrieveCategorySuggestions(query)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val suggestions = result.value
                // The label is reset before it is read, so each successful retrieval reports a new
                // id. The event carries the raw suggestions, including any that are dropped below.
                trackerSuggestionIdGenerator.reset()
                tracker.track(
                    ViewCategorySuggestion(
                        text = query,
                        suggestions = suggestions,
                        uuid = trackerSuggestionIdGenerator.label
                    )
                )
                Either.Right(
                    suggestions.mapNotNull { suggestion ->
                        val category = adInCategoryRepository.findCategory(suggestion.categoryId.toString()) ?: return@mapNotNull null
                        val macroCategory = category.macroCategoryId?.let { adInCategoryRepository.getCategoryTree(it) } ?: return@mapNotNull null
                        CategorySuggestionListItem(
                            categoryId = category.id,
                            categoryTypeId = suggestion.categoryTypeId?.toString(),
                            categoryTypeLabel = suggestion.categoryTypeLabel,
                            categoryTypeFieldName = suggestion.categoryTypeFieldName,
                            friendlyName = category.friendlyName,
                            title = suggestion.categoryTypeLabel ?: suggestion.categoryLabel,
                            // Macro category name, followed by the category name when the suggestion has a type label
                            breadcrumb = if (suggestion.categoryTypeLabel != null) {
                                macroCategory.displayName + " > " + category.displayName
                            } else {
                                macroCategory.displayName
                            },
                            score = suggestion.score
                        )
                    }.sortedWith(SuggestionComparator())
                )
            }
        }
    }

    /**
     * The arguments are swapped to sort by descending score, so 0.9 comes before 0.4. Because
     * sortedWith is stable, equal scores keep the data source's order.
     */
    private class SuggestionComparator : Comparator<CategorySuggestionListItem> {
        override fun compare(p0: CategorySuggestionListItem, p1: CategorySuggestionListItem): Int {
            return p1.score.compareTo(p0.score)
        }

    }
}
