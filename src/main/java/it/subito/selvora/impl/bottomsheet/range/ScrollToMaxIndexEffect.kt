/*
 * Scrolls the max lazy list to the given index, animated or not, via scrollToIndex.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun RangeSelectionBottomSheetDialogFragmentImpl.ScrollToMaxIndexEffect(
    maxLazyListState: LazyListState,
    index: Int,
    animate: Boolean
) = maxLazyListState.scrollToIndex(index, animate)
