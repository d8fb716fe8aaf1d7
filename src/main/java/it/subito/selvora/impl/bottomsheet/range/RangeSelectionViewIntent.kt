/*
 * Lists every user action the range sheet sends to its model: apply, dismiss, retry, reset, and a
 * click or scroll-driven selection for each bound.
 */
package it.subito.selvora.impl.bottomsheet.range

import app.mvi.ViewIntent

sealed class RangeSelectionViewIntent : ViewIntent {
    data object ApplyFilter : RangeSelectionViewIntent()

    data object DismissSheet : RangeSelectionViewIntent()

    data object RetryFetchingData : RangeSelectionViewIntent()

    data object ResetSelections : RangeSelectionViewIntent()

    /**
     * optionId is compared with row labels by the model, and null matches no labelled row.
     */
    data class MinItemClick(
        val optionId: String?,
    ) : RangeSelectionViewIntent()

    data class MinItemSelect(
        val newSelectionIndex: Int,
    ) : RangeSelectionViewIntent()

    data class MaxItemClick(
        val optionId: String?,
    ) : RangeSelectionViewIntent()

    data class MaxItemSelect(
        val newSelectionIndex: Int,
    ) : RangeSelectionViewIntent()
}
