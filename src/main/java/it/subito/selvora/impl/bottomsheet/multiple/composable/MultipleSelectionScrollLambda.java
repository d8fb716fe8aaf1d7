/*
 * Compose lambda that re-invokes MultipleSelectionBottomSheetContent with the items, enabled and
 * checked flags, done callback, item-click handler, modifier and list state captured at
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

public final class MultipleSelectionScrollLambda implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final LazyListState listState;
    public final boolean enabled;
    public final boolean checked;
    public final Modifier modifier;
    public final int changedFlags;
    public final Function0 onDone;

    public MultipleSelectionScrollLambda(List items, boolean enabled, boolean checked, Function0 onDone, Function1 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.enabled = enabled;
        this.checked = checked;
        this.onDone = onDone;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // The incoming changed mask is unboxed and ignored, and the captured changedFlags is used
        // instead. OR-ing 1 sets its lowest bit before updateChangedFlags adjusts it; e.g.
        // captured 2 becomes 3 first.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        Modifier modifier2 = this.modifier;
        LazyListState lazyListState = this.listState;
        // Both booleans are positional and adjacent, enabled before checked, so swapping them
        // still compiles but hands each value to the other parameter.
        MultipleSelectionBottomSheetContentKt.MultipleSelectionBottomSheetContent(items, enabled, checked, onDone, onItemClick, modifier2, lazyListState, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
