/*
 * Clears the search query and resets the shown options to the model's selected filters.
 */
package it.subito.selvora.impl.bottomsheet.single

private class ClearQueryClickCoroutine(private val model: SingleSelectionModelImpl) : Function0<Unit> {
    override fun invoke() {
        model.setViewState(model.viewState.copy(
            options = model.selectedFilters,
            query = "",
        ))
    }
}
