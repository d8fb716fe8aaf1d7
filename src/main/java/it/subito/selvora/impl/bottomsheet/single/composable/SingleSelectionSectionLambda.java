/*
 * Restart lambda that lets Compose re-run SingleSelectionLazyColumn on its own with the items,
 * click callback, modifier and list state it captured.
 */
package it.subito.selvora.impl.bottomsheet.single.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleSelectionSectionLambda implements Function2 {
    public final List items;
    /**
     * Handed unchanged to the column as its second argument.
     */
    public final Function1 onItemClick;
    public final Modifier modifier;
    /**
     * Reused across re-runs, so the column keeps its scroll position.
     */
    public final LazyListState listState;
    public final int changedFlags;

    public SingleSelectionSectionLambda(List items, Function1 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags gets bit 0 before updateChangedFlags, and the trailing 0 marks that no
        // default arguments are used.
        SingleSelectionLazyColumnKt.SingleSelectionLazyColumn(this.items, this.onItemClick, this.modifier, this.listState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
