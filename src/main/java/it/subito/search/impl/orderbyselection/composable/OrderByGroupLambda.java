/*
 * Restart lambda that lets Compose re-run OrderBySelectionLazyColumn with the options, callbacks,
 * modifier and list state captured at construction. On invoke the runtime's Composer is passed
 * through, the incoming Integer is unboxed and dropped, and the stored flags are adjusted and
 * forwarded as the change mask.
 */
package it.subito.search.impl.orderbyselection.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderByGroupLambda implements Function2 {
    public final List options;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final LazyListState listState;
    public final int flags;

    public OrderByGroupLambda(List options, Function1 onSelect, Function0 onDismiss, Modifier modifier, LazyListState listState, int flags) {
        this.options = options;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.listState = listState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest change bit, which Compose reads as a force flag so the
        // restarted call runs instead of being skipped; updateChangedFlags then adjusts the rest
        // of the stored mask before it is passed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier;
        LazyListState lazyListState = this.listState;
        // The trailing 0 is the default-parameter mask, meaning every argument here is passed
        // explicitly and none falls back to a default value.
        OrderBySelectionLazyColumnKt.OrderBySelectionLazyColumn(this.options, this.onSelect, this.onDismiss, modifier, lazyListState, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
