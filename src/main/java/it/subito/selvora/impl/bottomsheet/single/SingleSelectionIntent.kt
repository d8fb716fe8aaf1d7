/*
 * Effect carrying the selection to return as the fragment result; the selection may be null.
 */
package it.subito.selvora.impl.bottomsheet.single

import app.mvi.MviEffect
import it.subito.selvora.api.bottomsheet.FilterSelection

sealed class SingleSelectionIntent : MviEffect {
    data class SetFragmentResult(val selectedOption: FilterSelection?) : SingleSelectionIntent()
}
