/*
 * MVI effect carrying the chosen min and max filter selections, either of which may be null.
 */
package it.subito.selvora.impl.bottomsheet.range

import app.mvi.MviEffect
import it.subito.selvora.api.bottomsheet.FilterSelection

sealed class RangeSelectionResult : MviEffect {

    data class SetFragmentResult(
        val minSelectedOption: FilterSelection?,
        val maxSelectedOption: FilterSelection?
    ) : RangeSelectionResult()
}
