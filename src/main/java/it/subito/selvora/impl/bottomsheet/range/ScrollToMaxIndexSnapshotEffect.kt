/*
 * Watches the view state for the selected max option's position in maxItems and hands it, through
 * collectWithMapping, to onScrollToMaxIndex with an animate flag.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun RangeSelectionBottomSheetDialogFragmentImpl.ScrollToMaxIndexSnapshotEffect(
    viewState: State<RangeSelectionViewState>,
    onScrollToMaxIndex: (index: Int, animate: Boolean) -> Unit
) = collectWithMapping(
    flow = snapshotFlow {
        // Yields -1 when maxOption's id is not in maxItems.
        val state = viewState.value
        state
            .maxItems
            .indexOfFirst { it.id == state.maxOption.id }
    },
    initialValue = intArrayOf(-1),
    mapping = { index, animate -> onScrollToMaxIndex(index, animate) }
)
