/*
 * Checks whether a user is over the ads threshold for one category, then turns the answer into
 * side effects on the owning search model. run queries isOverCategoryAdsThresholdUseCase on the
 * model's io context, then switches to its main context, so effects and tracking happen on the
 * main dispatcher. A true result clears suggestions, tracks a threshold view and shows the
 * threshold page. A false result clears suggestions and opens the next step without blocking on
 * error. An unknown-type failure opens that step with blocking on error, and a network failure
 * goes to the model's suggestion error handling.
 */
package it.subito.adin.impl.categoryselection.search

import app.network3.CategoryChecker
import app.network3.ConnectionType
import app.category2.CategoryNames
import app.core.Either
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.categoryselection.search.SearchInput.ClearSuggestions as ClearSuggestionInput
import it.subito.adin.impl.categoryselection.search.SearchInput.OpenCalvoViaInput as OpenCalvoVia
import it.subito.adin.impl.categoryselection.search.SearchInput.ShowThresholdPageInput as ShowThresholdPage
import it.subito.adin.impl.networking.suggestions.SuggestionsError
import it.subito.adin.impl.threshold.ViewMaximumListingThreshold
import kotlinx.coroutines.withContext
import text.slugify

class CheckThresholdCoroutine(
    private val impl: AdInCategorySuggestionSearchModelImpl,
    private val userId: String,
    private val categoryId: String,
    private val categoryName: String,
    private val typologyInfo: AdInTypologyInfo,
    private val adTitle: String
) {
    /**
     * Must be called from a coroutine; the caller's dispatcher does not matter because both phases
     * switch context explicitly.
     */
    suspend fun run() {
        val checkThresholdResult = with(impl) {
            withContext(contextProvider.io) {
                isOverCategoryAdsThresholdUseCase.checkDeletable(
                    CategoryChecker.Input(
                        userId = userId,
                        categoryId = categoryId,
                    )
                )
            }
        }
        withContext(impl.contextProvider.main) {
            when (checkThresholdResult) {
                is Either.Right -> {
                    // A true value means the user is over the limit for this category;
                    // ClearSuggestions is posted before the navigation effect in both branches.
                    if (checkThresholdResult.value) {
                        with(impl) {
                            postSideEffect(ClearSuggestionInput)
                            // When slugify yields null, tracking is skipped but the threshold page
                            // is still shown.
                            CategoryNames.getCategoryName(categoryId).slugify()?.let {
                                tracker.track(ViewMaximumListingThreshold(it))
                            }
                            postSideEffect(ShowThresholdPage)
                        }
                    } else {
                        impl.postSideEffect(ClearSuggestionInput)
                        impl.postSideEffect(
                            OpenCalvoVia(
                                categoryId = categoryId,
                                categoryName = categoryName,
                                typologyInfo = typologyInfo,
                                adTitle = adTitle,
                                shouldBlockOnError = false
                            )
                        )
                    }
                }

                is Either.Left -> {
                    // Only the UnknownType failure posts ClearSuggestions and navigates; the
                    // network failure is left to handleSuggestionsError.
                    when (checkThresholdResult.value) {
                        is ConnectionType.UnknownType -> {
                            impl.postSideEffect(ClearSuggestionInput)
                            impl.postSideEffect(
                                OpenCalvoVia(
                                    categoryId = categoryId,
                                    categoryName = categoryName,
                                    typologyInfo = typologyInfo,
                                    adTitle = adTitle,
                                    shouldBlockOnError = true
                                )
                            )
                        }

                        ConnectionType.NetworkType.INSTANCE -> {
                            impl.handleSuggestionsError(SuggestionsError.SuggestionsNetworkError.INSTANCE)
                        }
                    }
                }
            }
        }
    }
}
