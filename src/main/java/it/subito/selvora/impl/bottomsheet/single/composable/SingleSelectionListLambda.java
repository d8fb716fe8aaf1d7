/*
 * Restart lambda that lets Compose re-run FilterableSingleSelectionBottomSheetContent on its own,
 * passing the list, selected flag, both callbacks, modifier and list state it captured.
 */
package it.subito.selvora.impl.bottomsheet.single.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleSelectionListLambda implements Function2 {
    public final List items;
    public final boolean selected;
    public final Function0 onDismiss;
    public final Function1 onItemClick;
    public final Modifier modifier;
    /**
     * The same LazyListState is passed on each re-run, so the list keeps its scroll position.
     */
    public final LazyListState listState;
    /**
     * Change bitmask of the first call; bit 0 is set on it before each re-run.
     */
    public final int changedFlags;

    public SingleSelectionListLambda(List items, boolean selected, Function0 onDismiss, Function1 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose's own change int is unboxed and ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The trailing 0 means no argument falls back to a default.
        FilterableSingleSelectionBottomSheetContentKt.FilterableSingleSelectionBottomSheetContent(this.items, this.selected, this.onDismiss, this.onItemClick, this.modifier, this.listState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
