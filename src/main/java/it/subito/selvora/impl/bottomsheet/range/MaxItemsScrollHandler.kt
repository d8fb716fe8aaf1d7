/*
 * Snaps a lazy list to its initial item among the max options when invoked with that list's state,
 * launching the snap in the given scope; nothing is launched while the max options are empty.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MaxItemsScrollHandler(
    private val fragment: RangeSelectionBottomSheetDialogFragmentImpl,
    private val scope: CoroutineScope,
    private val viewState: State<RangeSelectionViewState>
) : (LazyListState) -> Unit {
    override fun invoke(lazyListState: LazyListState) {
        viewState.value.maxOptions.takeIf {
            it.isNotEmpty()
        }?.let {
            scope.launch {
                lazyListState.snapToInitialItem(it)
            }
        }
    }
}
