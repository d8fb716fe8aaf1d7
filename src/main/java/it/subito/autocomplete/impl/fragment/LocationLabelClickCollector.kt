/*
 * Handles a tap on the location label by loading from the places repository and closing with the
 * loaded value as a user-location selection; a failed load shows an error instead.
 */
package it.subito.autocomplete.impl.fragment

import app.core.Either
import it.subito.autocomplete.api.data.AutocompleteSelectionSource

private class LocationLabelClickCollector(private val model: AutocompleteModelImpl) {

    suspend fun collect() {
        when (val result = model.placesRepository.loadAll()) {
            is Either.Right -> model.closeWithPlaceResult(result.value, AutocompleteSelectionSource.UserLocation)
            is Either.Left ->
                model.sideEffect(AutocompleteSideEffect.ShowError(model.getString(R.string.localita_error)))
        }
    }
}
