/*
 * Lists the user actions the single-selection sheet sends to its model, with ItemClick carrying a
 * nullable id and OnFiltersListScroll the last visible index used for the bottom shadow.
 */
package it.subito.selvora.impl.bottomsheet.single

import app.mvi.ViewIntent

sealed class SingleSelectionViewIntent : ViewIntent {
    data object ClearQueryClick : SingleSelectionViewIntent()
    data object DismissSheet : SingleSelectionViewIntent()
    data object ApplyFilter : SingleSelectionViewIntent()
    data object Reset : SingleSelectionViewIntent()
    data object RetryFetchingData : SingleSelectionViewIntent()
    data class OnFiltersListScroll(val lastItemVisibleIndex: Int) : SingleSelectionViewIntent()
    data class OnQueryChange(val newQuery: String) : SingleSelectionViewIntent()
    data class ItemClick(val newSelectionId: String?) : SingleSelectionViewIntent()
}
