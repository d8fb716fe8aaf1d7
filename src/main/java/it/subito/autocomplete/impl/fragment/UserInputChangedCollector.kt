/*
 * Requests predictions for the typed text and emits a copy of the view state holding them; a
 * failed request shows an error text instead.
 */
package it.subito.autocomplete.impl.fragment

import app.core.Either

private class UserInputChangedCollector(
    private val model: AutocompleteModelImpl,
    private val userInput: String,
) {

    suspend fun collect() {
        when (val result = model.placesRepository.predict(userInput)) {
            is Either.Right -> model.emit(model.getViewState().copy(predictions = result.value))
            is Either.Left -> model.sideEffect(AutocompleteSideEffect.ShowError(model.getString(2132017433)))
        }
    }
}
