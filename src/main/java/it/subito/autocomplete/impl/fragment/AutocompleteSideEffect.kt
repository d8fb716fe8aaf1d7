/*
 * Defines the one-off effects of the autocomplete screen, from settings and permission prompts to
 * error texts and closing.
 */
package it.subito.autocomplete.impl.fragment

import it.subito.autocomplete.api.data.AutocompleteSelectionSource
import it.subito.autocomplete.api.domain.Place
import app.mvi.MviEffect

sealed class AutocompleteSideEffect : MviEffect {
    data object OpenAppSettings : AutocompleteSideEffect()
    data object RequestPermission : AutocompleteSideEffect()
    /**
     * Both fields default to null, so a bare Close() ends the screen without a place.
     */
    data class Close(
        val place: Place? = null,
        val source: AutocompleteSelectionSource? = null,
    ) : AutocompleteSideEffect()
    data class ShowError(val text: String) : AutocompleteSideEffect()
}
