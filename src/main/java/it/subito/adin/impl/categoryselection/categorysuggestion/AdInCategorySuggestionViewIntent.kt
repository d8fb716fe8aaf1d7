/*
 * Declares the closed set of user and lifecycle events that the category suggestion screen
 * dispatches to its model.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import ads2.Category2
import it.subito.adin.api.renbeto.AdInTypologyInfo
import app.mvi.ViewIntent

/**
 * Being sealed, a when over these intents can cover every case without an else branch.
 */
sealed interface AdInCategorySuggestionViewIntent : ViewIntent {
    data class FirstViewCreated(val deepLinkUrl: String?) :
        AdInCategorySuggestionViewIntent

    data class CategoryClick(val category: Category2) :
        AdInCategorySuggestionViewIntent

    data class MacroOrCategorySelected(val macroOrCategoryId: String) :
        AdInCategorySuggestionViewIntent

    /**
     * Carries a display name, not an id; both result listeners fill it from the selected title
     * string.
     */
    data class CategorySelected(val categoryOrTypologyName: String) :
        AdInCategorySuggestionViewIntent

    data object SuggestionInputTap : AdInCategorySuggestionViewIntent

    data object ShippingOnBoardingButtonClick : AdInCategorySuggestionViewIntent

    data object SubtitleButtonClick : AdInCategorySuggestionViewIntent

    /**
     * Only version has a default, so callers must still pass typeId and subject explicitly, even
     * as null.
     */
    data class FallbackWebInsertionFlow(
        val categoryId: String,
        val typeId: String?,
        val subject: String?,
        val version: String? = null,
    ) : AdInCategorySuggestionViewIntent

    /**
     * typologyInfo may be null: CategoryResultListener sends null here, while
     * MultiOptionsResultListener builds it from the chosen option.
     */
    data class BottomSheetTypologySelected(
        val categoryId: String,
        val categoryName: String,
        val typologyInfo: AdInTypologyInfo?
    ) : AdInCategorySuggestionViewIntent

    data class BottomSheetCategorySelected(
        val categoryId: String,
        val categoryName: String
    ) : AdInCategorySuggestionViewIntent
}
