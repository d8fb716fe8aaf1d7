package it.subito.userprofile.impl.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * Observes [shouldLoadMore] and invokes [onLoadMore] whenever it turns to `true`.
 * This suspending function only ends when its coroutine is cancelled.
 */
internal suspend fun BottomReachedEffect(
    shouldLoadMore: State<Boolean>,
    onLoadMore: () -> Unit
) {
    // snapshotFlow skips repeated equal values. The value must go back to false before onLoadMore
    // can run again.
    snapshotFlow { shouldLoadMore.value }
        .collect { if (it) onLoadMore() }
}
