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
                // Appends to the existing selections rather than replacing them.
                impl.selections.addAll(result.getOrThrow())
                // Apply is enabled only when some values came back; reset only when at least one
                // is already selected.
                impl.updateViewState(
                    impl.currentViewState().copy(
                        options = result.getOrThrow(),
                        isLoading = false,
                        isError = false,
                        isApplyEnabled = result.getOrThrow().isNotEmpty(),
                        isResetEnabled = result.getOrThrow().any { it.isSelected }
                    )
                )
            }

            is Either.Left -> {
                // On failure the current options and apply state are kept; only loading, error and
                // reset change.
                impl.updateViewState(
                    impl.currentViewState().copy(
                        isLoading = false,
                        isError = true,
                        isResetEnabled = false
                    )
                )
            }
        }
    }
}
