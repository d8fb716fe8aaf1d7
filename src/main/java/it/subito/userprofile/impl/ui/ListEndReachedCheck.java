/*
 * Reports whether a lazy list has scrolled to within threshold items of its end, reading the
 * current layout on every call.
 */
package it.subito.userprofile.impl.ui;

import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ListEndReachedCheck implements Function0 {
    public final LazyListState listState;
    public final int threshold;

    public ListEndReachedCheck(LazyListState listState, int threshold) {
        this.listState = listState;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        LazyListState listState = this.listState;
        LazyListItemInfo lazyListItemInfo = CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
        // Returns true when nothing is visible, or when the last visible index is at least total
        // minus one minus threshold. With 20 items and a threshold of 3, that means index 16 or
        // later.
        return Boolean.valueOf(lazyListItemInfo == null || lazyListItemInfo.getIndex() >= (listState.getLayoutInfo().getTotalItemsCount() - 1) - this.threshold);
    }
}
