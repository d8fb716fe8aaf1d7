package it.subito.selvora.impl.bottomsheet.range

import ads.labels.RowItem
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun SnapToItemSuspendLambda(lazyListState: LazyListState, list: List<RowItem>) {
    // Snap to the next item once the first visible one is scrolled past 100 px
    val index = if (lazyListState.firstVisibleItemScrollOffset > 100) {
        lazyListState.firstVisibleItemIndex + 1
    } else {
        lazyListState.firstVisibleItemIndex
    }
    // Clamps the target to the list, e.g. offset 150 at last index 9 stays 9. An empty list throws
    // because lastIndex is -1.
    lazyListState.animateScrollToItem(index = index.coerceIn(0, list.lastIndex))
}
