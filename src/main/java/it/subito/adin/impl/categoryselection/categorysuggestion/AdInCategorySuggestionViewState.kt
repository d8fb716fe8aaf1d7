/*
 * Immutable screen state for category suggestion; by default it hides onboarding and progress and
 * holds no categories.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import ads2.Category2
import app.mvi.ViewState2

data class AdInCategorySuggestionViewState(
    val onBoardingVisible: Boolean = false,
    val progressVisible: Boolean = false,
    val categories: List<Category2> = emptyList(),
) : ViewState2
