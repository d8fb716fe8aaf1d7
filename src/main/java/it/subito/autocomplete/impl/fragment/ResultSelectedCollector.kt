/*
 * Turns a chosen suggestion into a place by loading its coordinates by id, then closes with
 * Suggestion as the source; a failed lookup shows a place error instead.
 */
package it.subito.autocomplete.impl.fragment

import app.core.Either
import it.subito.autocomplete.api.data.AutocompleteSelectionSource
import it.subito.autocomplete.api.domain.Place
import results.AutocompleteResult

private class ResultSelectedCollector(
    private val model: AutocompleteModelImpl,
    private val result: AutocompleteResult.ResultId,
) {

    suspend fun collect() {
        when (val response = model.placesRepository.loadItem(result.id)) {
            is Either.Right -> {
                val location = response.value
                // Id and name come from the suggestion, and latitude and longitude from the loaded
                // item; the last argument is always false.
                val place = Place(
                    result.id,
                    result.name,
                    location.latitude,
                    location.longitude,
                    false
                )
                model.closeWithPlaceResult(place, AutocompleteSelectionSource.Suggestion)
            }
            is Either.Left ->
                model.sideEffect(AutocompleteSideEffect.ShowError(model.getString(R.string.localita_place_error)))
        }
    }
}
