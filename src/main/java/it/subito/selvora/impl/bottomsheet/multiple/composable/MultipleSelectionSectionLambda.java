/*
 * Compose lambda that re-invokes MultipleSelectionLazyColumn with the items, item-click handler,
 * modifier and list state captured at construction.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultipleSelectionSectionLambda implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final LazyListState listState;
    public final Modifier modifier;
    public final int changedFlags;

    public MultipleSelectionSectionLambda(List items, Function1 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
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
        // captured 0 becomes 1 first.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Unlike the sibling sheet lambdas, no default mask follows the changed flags in this
        // call.
        MultipleSelectionLazyColumnKt.MultipleSelectionLazyColumn(items, onItemClick, modifier, listState, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
