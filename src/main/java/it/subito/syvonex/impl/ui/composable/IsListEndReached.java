/*
 * Derived-state test for a lazy list that reports whether the last visible item is near the end of
 * the list.
 */
package it.subito.syvonex.impl.ui.composable;

import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class IsListEndReached implements Function0 {
    public final LazyListState $listState;
    public final int $buffer;

    public IsListEndReached(LazyListState listState, int buffer) {
        this.$listState = listState;
        this.$buffer = buffer;
    }

    // True when nothing is visible or the visible item lies within the buffer of the list end.
    @Override
    public final Object invoke() {
        LazyListState listState = this.$listState;
        LazyListItemInfo visibleItem = CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
        // With 20 items and a buffer of 3, the threshold is 20 - 1 - 3 = 16. A last visible index
        // of 16 or more gives true, and 15 gives false. An empty visible list gives true through
        // the null check.
        return Boolean.valueOf(visibleItem == null || visibleItem.getIndex() >= (listState.getLayoutInfo().getTotalItemsCount() - 1) - this.$buffer);
    }
}
