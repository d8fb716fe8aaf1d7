/*
 * Defines the one-off effect that carries the chosen filter selections back as a fragment result.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import it.subito.selvora.api.bottomsheet.FilterSelection
import app.mvi.MviEffect

sealed class MultipleSelectionEvent : MviEffect {

    data class SetFragmentResult(
        val selectedOptions: ArrayList<FilterSelection>,
    ) : MultipleSelectionEvent()
}
