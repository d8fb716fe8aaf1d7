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
        // Emits on every scroll change; distinctUntilChanged drops repeated sums, e.g. index 2
        // with offset 30 gives 32. Never completes by itself.
        snapshotFlow {
            state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset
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
