/*
 * Watches the view state for the selected min option's position in minItems and hands it, through
 * collectWithMapping, to onScrollToMinIndex with an animate flag.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun RangeSelectionBottomSheetDialogFragmentImpl.ScrollToMinIndexSnapshotEffect(
    viewState: State<RangeSelectionViewState>,
    onScrollToMinIndex: (index: Int, animate: Boolean) -> Unit
) = collectWithMapping(
    flow = snapshotFlow {
        // Yields -1 when minOption's id is not in minItems.
        val state = viewState.value
        state
            .minItems
            .indexOfFirst { it.id == state.minOption.id }
    },
    initialValue = intArrayOf(-1),
    mapping = { index, animate -> onScrollToMinIndex(index, animate) },
)
