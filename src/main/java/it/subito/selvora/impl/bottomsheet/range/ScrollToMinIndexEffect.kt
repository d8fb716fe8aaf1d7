/*
 * Scrolls the min lazy list to the given index, animated or not, via scrollToIndex.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun RangeSelectionBottomSheetDialogFragmentImpl.ScrollToMinIndexEffect(
    minLazyListState: LazyListState,
    index: Int,
    animate: Boolean
) = minLazyListState.scrollToIndex(index, animate)
