/*
 * Fetches min and max option lists for the category and current selections, then folds the outcome
 * into the model's view state: option lists and flags on success, an error state on failure.
 */
package it.subito.selvora.impl.bottomsheet.range

import app.core.Either

internal suspend fun RangeSelectionModelImpl.FilterValuesSuspendLambda() {
    val result = filterRepository
        .fetchFilters(
            categoryId = category,
            minCode = minDatasource,
            minSelectedId = minSelectedId,
            maxCode = maxDatasource,
            maxSelectedId = maxSelectedId
        )
    when (result) {
        is Either.Right -> {
            val (minOptions, maxOptions) = result.value
            // indexOfFirst gives -1 when no label matches the selected id.
            val defaultMinSelectedIndex = minOptions.indexOfFirst {
                it.label == minSelectedId
            }
            val defaultMaxSelectedIndex = maxOptions.indexOfFirst {
                it.label == maxSelectedId
            }
            val minSelectedIndex = minOptions.findSelectedIndex()
            val maxSelectedIndex = maxOptions.findSelectedIndex()

            viewState = viewState.copy(
                minOptions = minOptions,
                maxOptions = maxOptions,
                defaultMinSelectedIndex = defaultMinSelectedIndex,
                defaultMaxSelectedIndex = defaultMaxSelectedIndex,
                isError = false,
                isLoading = false,
                isApplyEnabled = minOptions.isNotEmpty() && maxOptions.isNotEmpty(),
                isResetEnabled = minSelectedIndex > 0
                        || maxSelectedIndex > 0
            )
        }
        is Either.Left -> {
            // Only the loading, error and reset flags change, so earlier options stay in the view
            // state.
            viewState = viewState.copy(
                isLoading = false,
                isError = true,
                isResetEnabled = false
            )
        }
    }
}
