/*
 * After a permission change, reloads from the places repository and emits a copy of the current
 * view state with the result as currentLocation, keeping every other field; a failed load shows an
 * error instead.
 */
package it.subito.autocomplete.impl.fragment

import app.core.Either

private class PermissionChangedCollector(private val model: AutocompleteModelImpl) {

    suspend fun collect() {
        when (val result = model.placesRepository.loadAll()) {
            is Either.Right -> {
                val state = model.getViewState().copy(currentLocation = result.value)
                model.emit(state)
            }
            is Either.Left ->
                model.sideEffect(AutocompleteSideEffect.ShowError(model.getString(R.string.localita_error)))
        }
    }
}
