/*
 * Compose lambda that re-invokes FilterableMultipleSelectionBottomSheetContent with the items,
 * enabled flag, apply callback, item-click handler, modifier and list state captured at
 * construction.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultipleSelectionListLambda implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final LazyListState listState;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final Function0 onApply;

    public MultipleSelectionListLambda(List items, boolean enabled, Function0 onApply, Function1 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.enabled = enabled;
        this.onApply = onApply;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // The incoming changed mask is unboxed and ignored, and only the captured changedFlags is
        // used. OR-ing 1 sets its lowest bit before updateChangedFlags adjusts it; e.g. captured 4
        // becomes 5 first.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Modifier modifier = this.modifier;
        LazyListState lazyListState = this.listState;
        // Reusing the captured LazyListState means every call reads the same scroll state. The
        // items and enabled values are those given at construction, not newer ones.
        FilterableMultipleSelectionBottomSheetContentKt.FilterableMultipleSelectionBottomSheetContent(items, enabled, onApply, onItemClick, modifier, lazyListState, composer, updatedFlags, 0);

        return Unit.INSTANCE;
    }
}
