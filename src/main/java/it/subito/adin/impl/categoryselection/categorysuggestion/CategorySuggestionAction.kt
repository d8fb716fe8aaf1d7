/*
 * Defines the closed set of effects the category suggestion flow can emit, covering navigation to
 * category and typology pickers, onboarding, info, survey, web dialog, login and threshold
 * screens. Since every case is a subtype of one sealed interface, a `when` over a
 * CategorySuggestionAction can be exhaustive without an else branch.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.core.categorymodel.AdInCategory
import it.subito.adin.impl.core.categorymodel.AdInTypology
import it.subito.adin.impl.core.categorymodel.AdInTypologyValue
import it.subito.onboarding.api.OnBoardingStep
import app.mvi.MviEffect

sealed interface CategorySuggestionAction : MviEffect {
    data object StartCategorySuggestionFlow : CategorySuggestionAction
    data object ShowSuggestionInfo : CategorySuggestionAction
    data class ShowShippingOnBoarding(val steps: List<OnBoardingStep>) : CategorySuggestionAction
    /**
     * The typology and title may be null; isFromSuggestions defaults to false, while
     * shouldBlockOnError has no default and must be passed at every construction.
     */
    data class OpenCalvoVia(
        val categoryId: String,
        val categoryName: String,
        val typologyInfo: AdInTypologyInfo?,
        val adTitle: String?,
        val isFromSuggestions: Boolean = false,
        val shouldBlockOnError: Boolean,
    ) : CategorySuggestionAction
    /**
     * Carries a macro category's id and name together with the AdInCategory entries to offer under
     * it.
     */
    data class OpenCategorySelection(
        val macroCategoryId: String,
        val macroCategoryName: String,
        val categories: List<AdInCategory>,
    ) : CategorySuggestionAction
    /**
     * Like OpenCategorySelection, but also carries the typology whose values are listed in
     * categories.
     */
    data class OpenTypologySelection(
        val macroCategoryId: String,
        val macroCategoryName: String,
        val typology: AdInTypology,
        val categories: List<AdInTypologyValue>,
    ) : CategorySuggestionAction
    /**
     * These two carry only a raw URL string, with no format check at this level.
     */
    data class ShowAbortedInsertionFlowSurvey(val url: String) : CategorySuggestionAction
    data class StartWebDialogFlow(val url: String) : CategorySuggestionAction
    data object OpenLogin : CategorySuggestionAction
    data object ShowThresholdPage : CategorySuggestionAction
}
