/*
 * Lists the user actions that the multiple-selection sheet sends to its model: query edits, list
 * scrolls, item toggles, clearing the query, reset, retry, apply and dismiss. Because the class is
 * sealed, the model's when can cover each case without an else branch.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewIntent

@StabilityInferred(parameters = 1)
sealed class MultipleSelectionViewIntent: ViewIntent {

    @StabilityInferred(parameters = 1)
    data class OnQueryChange(val newQuery: String) : MultipleSelectionViewIntent()
    @StabilityInferred(parameters = 1)
    data class OnFiltersListScroll(val lastItemVisibleIndex: Int) : MultipleSelectionViewIntent()
    @StabilityInferred(parameters = 1)
    data object ClearQueryClick : MultipleSelectionViewIntent()
    /**
     * Carries the clicked row's label, which the model compares with each row's label. It may be
     * null.
     */
    @StabilityInferred(parameters = 1)
    data class ItemClick(val newSelectionId: String?) : MultipleSelectionViewIntent()
    @StabilityInferred(parameters = 1)
    data object Reset : MultipleSelectionViewIntent()
    @StabilityInferred(parameters = 1)
    data object ApplyFilter : MultipleSelectionViewIntent()
    @StabilityInferred(parameters = 1)
    data object RetryFetchingData : MultipleSelectionViewIntent()
    @StabilityInferred(parameters = 1)
    data object DismissSheet: MultipleSelectionViewIntent()
}
