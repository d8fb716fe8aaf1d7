/*
 * Fetches filter values for the model's datasource, category and selected ids, then writes success
 * or failure into the view state; loading ends in both cases.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import app.core.Either

internal class FilterValuesLoader(
    private val impl: MultipleSelectionModelImpl
) {
    suspend fun load() {
        when (val result = impl.filterRepository.fetchFilteredValues(
            impl.datasource,
            impl.category,
            impl.selectedIds
        )) {
            is Either.Right -> {
                // Appends to selections rather than replacing them; the clear-query handler later
                // shows this list as the options.
                impl.selections.addAll(result.value)
                // Apply is enabled whenever any row came back, and reset only when at least one
                // row is already selected.
                impl.updateViewState(
                    impl.viewState.copy(
                        options = result.value,
                        isLoading = false,
                        isError = false,
                        isApplyEnabled = result.value.isNotEmpty(),
                        isResetEnabled = result.value.any { it.isSelected() }
                    )
                )
            }

            is Either.Left -> {
                // On failure the previous options and apply flag stay as they were.
                impl.updateViewState(
                    impl.viewState.copy(
                        isLoading = false,
                        isError = true,
                        isResetEnabled = false
                    )
                )
            }
        }
    }
}
