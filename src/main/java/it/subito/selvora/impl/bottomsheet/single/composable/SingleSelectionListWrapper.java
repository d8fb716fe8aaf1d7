/*
 * Restart lambda that lets Compose re-run SingleSelectionBottomSheetContent on its own with the
 * items, selected and enabled flags, dismiss and item callbacks, modifier and list state it
 * captured.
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

public final class SingleSelectionListWrapper implements Function2 {
    public final List items;
    public final boolean selected;
    /**
     * Passed as the third argument, right after selected; swapping the two would still compile,
     * since both are boolean.
     */
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function1 onItemClick;
    public final Modifier modifier;
    /**
     * Reusing this LazyListState across re-runs keeps the list's scroll position.
     */
    public final LazyListState listState;
    /**
     * Change bitmask of the first call; bit 0 is added before every re-run.
     */
    public final int changedFlags;

    public SingleSelectionListWrapper(List items, boolean selected, boolean enabled, Function0 onDismiss, Function1 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.selected = selected;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The trailing 0 means no default is used, so every captured value reaches the content as
        // stored.
        SingleSelectionBottomSheetContentKt.SingleSelectionBottomSheetContent(this.items, this.selected, this.enabled, this.onDismiss, this.onItemClick, this.modifier, this.listState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
