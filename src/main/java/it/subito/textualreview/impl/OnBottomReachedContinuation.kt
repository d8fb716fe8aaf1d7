/*
 * Turns the state into a snapshot flow, which emits its current value and then each changed value,
 * and suspends collecting it until the calling coroutine is cancelled.
 */
package it.subito.textualreview.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

// Calls onLoadMore each time shouldLoadMore turns true.
internal suspend fun OnBottomReachedContinuation(
    shouldLoadMore: State<Boolean>,
    onLoadMore: () -> Unit,
) {
    snapshotFlow {
        shouldLoadMore.value
    }.collect(LoadMoreCollector(onLoadMore))
}
