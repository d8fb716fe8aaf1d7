/*
 * Posts one stored side effect to the model when collect() runs.
 */
package it.subito.autocomplete.impl.fragment

private class SideEffectCollector(
    private val model: AutocompleteModelImpl,
    private val sideEffect: AutocompleteSideEffect
) {

    suspend fun collect() {
        model.postSideEffect(sideEffect)
    }
}
