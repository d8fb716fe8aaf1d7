/*
 * Clears the search query and restores the option list from the model's stored selections, leaving
 * the other view-state fields unchanged.
 */
package it.subito.selvora.impl.bottomsheet.multiple

internal class ClearQueryHandler(
    private val impl: MultipleSelectionModelImpl
) {
    fun handleClearQueryClick() {
        impl.updateViewState(
            impl.viewState.copy(
                options = impl.selections,
                query = ""
            )
        )
    }
}
