/*
 * Holds a view state until collect() passes it to the class-level requestPlaces.
 */
package it.subito.autocomplete.impl.fragment

private class EmitCollector(
    private val model: AutocompleteModelImpl,
    private val state: AutocompleteViewState,
) {

    suspend fun collect() {
        AutocompleteModelImpl.requestPlaces(model, state)
    }
}
