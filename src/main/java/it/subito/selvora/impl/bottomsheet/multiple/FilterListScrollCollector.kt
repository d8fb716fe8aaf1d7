package it.subito.selvora.impl.bottomsheet.multiple

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal object FilterListScrollCollector {

    suspend fun collect(
        impl: MultipleSelectionBottomSheetDialogFragmentImpl,
        state: LazyListState,
    ) {
        // Emits the last visible item index on scroll; distinctUntilChanged drops repeated
        // indices. Never completes by itself.
        snapshotFlow {
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: state.firstVisibleItemIndex
        }.distinctUntilChanged()
            .collect(ScrollEmitter)
    }

    // Builds the scroll intent for each emitted value without dispatching it.
    private object ScrollEmitter : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            MultipleSelectionViewIntent.OnFiltersListScroll(value)
        }
    }
}
