/*
 * Combines whether the min list is scrolling with the selected min option's index in minItems,
 * then passes the result to collectWithMapping, whose mapping forwards an index and animate flag
 * to onScrollToMinIndex.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine

internal suspend fun RangeSelectionBottomSheetDialogFragmentImpl.MinLazyListSyncEffect(
    minLazyListState: LazyListState,
    viewState: State<RangeSelectionViewState>,
    onScrollToMinIndex: (index: Int, animate: Boolean) -> Unit
) = collectWithMapping(
    flow = combine(
        flow = snapshotFlow {
            // In the transform below, the index passes through only while a scroll is in progress;
            // otherwise -1 is emitted.
            minLazyListState.isScrollInProgress
        },
        flow2 = snapshotFlow {
            val state = viewState.value
            // indexOfFirst gives -1 when minOption's id is absent from minItems.
            state
                .minItems
                .indexOfFirst { it.id == state.minOption.id }
        },
        transform = { isScrollEnabled, index ->
            if (isScrollEnabled) index else -1
        }
    ),
    initialValue = intArrayOf(-1, 0),
    mapping = { index, animate -> onScrollToMinIndex(index, animate) }
)
