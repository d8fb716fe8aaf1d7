/*
 * Forwards one text value into the model's searchFlow, suspending until emit accepts it.
 */
package it.subito.adin.impl.categoryselection.search

class HandleInputCoroutine(
    private val impl: AdInCategorySuggestionSearchModelImpl,
    private val value: String,
) {
    suspend fun run() {
        impl.searchFlow.emit(value)
    }
}
