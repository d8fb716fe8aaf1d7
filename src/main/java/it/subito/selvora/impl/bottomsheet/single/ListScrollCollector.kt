/*
 * Watches a Compose lazy list and reports the index of its last visible item through onListScroll
 * each time that index changes.
 */
package it.subito.selvora.impl.bottomsheet.single

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ListScrollCollector(
    private val onListScroll: (Int) -> Unit,
    private val impl: SingleSelectionBottomSheetDialogFragmentImpl,
    private val lazyListState: LazyListState,
) {
    /**
     * Suspends until the calling coroutine is cancelled; an empty list reports 0, and repeated
     * indexes are dropped.
     */
    suspend fun collect() {
        // Emits the index of the last visible item of the list
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .collect(ScrollPositionCollector(onListScroll))
    }
}
