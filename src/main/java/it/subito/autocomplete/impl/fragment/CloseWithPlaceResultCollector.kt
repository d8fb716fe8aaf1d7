/*
 * Holds a place and its source until collect() hands both to the model's class-level selectPlace
 * in one suspend call.
 */
package it.subito.autocomplete.impl.fragment

import it.subito.autocomplete.api.data.AutocompleteSelectionSource
import it.subito.autocomplete.api.domain.Place

private class CloseWithPlaceResultCollector(
    private val model: AutocompleteModelImpl,
    private val place: Place,
    private val source: AutocompleteSelectionSource,
) {

    suspend fun collect() {
        AutocompleteModelImpl.selectPlace(model, place, source)
    }
}
