package it.subito.syvonex.impl.ui.composable

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

// Calls onLoadMore each time the observed state emits true.
internal suspend fun OnBottomReachedEffect(
    shouldLoadMore: State<Boolean>,
    onLoadMore: () -> Unit,
) {
    // snapshotFlow emits only on change, so load fires once per false-to-true switch.
    snapshotFlow { shouldLoadMore.value }
        .collect(LoadMoreCollector(onLoadMore))
}
