/*
 * Suspends while it animates the list to the first item at a scroll offset of zero.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToTopEffect(listState: LazyListState) {
    listState.animateScrollToItem(0, 0)
}
