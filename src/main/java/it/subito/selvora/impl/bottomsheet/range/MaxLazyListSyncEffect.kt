/*
 * Combines whether the max list is scrolling with the selected max option's index in maxItems,
 * then passes the result to collectWithMapping, whose mapping forwards an index and animate flag
 * to onScrollToMaxIndex.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine

internal suspend fun RangeSelectionBottomSheetDialogFragmentImpl.MaxLazyListSyncEffect(
    maxLazyListState: LazyListState,
    viewState: State<RangeSelectionViewState>,
    onScrollToMaxIndex: (index: Int, animate: Boolean) -> Unit
) = collectWithMapping(
    flow = combine(
        flow = snapshotFlow {
            // In the transform below, the index passes through only while a scroll is in progress;
            // otherwise -1 is emitted.
            maxLazyListState.isScrollInProgress
        },
        flow2 = snapshotFlow {
            val state = viewState.value
            // indexOfFirst gives -1 when maxOption's id is absent from maxItems.
            state
                .maxItems
                .indexOfFirst { it.id == state.maxOption.id }
        },
        transform = { isScrollEnabled, index ->
            if (isScrollEnabled) index else -1
        }
    ),
    initialValue = intArrayOf(-1, 0),
    mapping = { index, animate -> onScrollToMaxIndex(index, animate) }
)
